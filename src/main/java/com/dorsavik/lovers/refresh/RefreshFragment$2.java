package com.dorsavik.lovers.refresh;

import android.view.View;

/**
 * Retry click: it shows the indicator, starts the load through onRefresh, then hides retryView,
 * which must be set by then.
 */
class RefreshFragment$2 implements View.OnClickListener {
    final /* synthetic */ RefreshFragment this$0;

    RefreshFragment$2(RefreshFragment this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        this.this$0.startRefresh();
        this.this$0.onRefresh();
        this.this$0.retryView.setVisibility(View.GONE);
    }
}
