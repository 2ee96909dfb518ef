/*
 * Pads looping-pager data with wrap-around copies and maps padded positions back. fillData builds
 * [last, items..., first], so [A,B,C] becomes [C,A,B,C,A]; getShowingCount then gives 3, and
 * getShowingPos maps 0 to 2 and 4 to 0. Lists under two items stay unpadded.
 */
package com.dorsavik.lovers.view;

import java.util.List;

public final class LoopAdapterDefaults {

	public static int getShowingCount(LoopViewPager.LoopAdapter adapter) {
		return adapter.getCount() < 2 ? adapter.getCount() : adapter.getCount() - 2;
	}

	@SuppressWarnings("unchecked")
	public static void fillData(LoopViewPager.LoopAdapter adapter, List mData2, List data) {
		// Null or empty input leaves mData2 untouched rather than cleared.
		if (data == null || data.isEmpty()) {
			return;
		}

		mData2.clear();

		if (data.size() < 2) {
			mData2.addAll(data);
			return;
		}

		mData2.add(data.get(data.size() - 1));
		mData2.addAll(data);
		mData2.add(data.get(0));
	}

	public static int getShowingPos(LoopViewPager.LoopAdapter adapter, int position) {
		if (adapter.getCount() < 2) {
			return position;
		} else {
			if (position == 0) {
				return adapter.getShowingCount() - 1;
			} else {
				return (position - 1) % adapter.getShowingCount();
			}
		}
	}
}
