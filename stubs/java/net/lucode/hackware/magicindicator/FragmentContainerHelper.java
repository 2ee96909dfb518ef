// Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator, hackware1993, JitPack only, not served here):
// the position helper indicators use to anchor themselves.
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public final class FragmentContainerHelper {

    private FragmentContainerHelper() {
    }

    /**
     * The title's position at {@code index}; before the first or past the last title, an imagined
     * title of the same size as the nearest real one, repeated outwards.
     */
    public static PositionData getImitativePositionData(List<PositionData> positions, int index) {
        if (index >= 0 && index < positions.size()) return positions.get(index);
        PositionData ref;
        int steps;
        if (index < 0) {
            ref = positions.get(0);
            steps = index;
        } else {
            ref = positions.get(positions.size() - 1);
            steps = index - positions.size() + 1;
        }
        int dx = steps * ref.width();
        PositionData result = new PositionData();
        result.mLeft = ref.mLeft + dx;
        result.mRight = ref.mRight + dx;
        result.mTop = ref.mTop;
        result.mBottom = ref.mBottom;
        result.mContentLeft = ref.mContentLeft + dx;
        result.mContentRight = ref.mContentRight + dx;
        result.mContentTop = ref.mContentTop;
        result.mContentBottom = ref.mContentBottom;
        return result;
    }
}
