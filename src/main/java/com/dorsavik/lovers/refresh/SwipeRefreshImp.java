/*
 * Adapts SwipeRefreshLayout to VirtualRefreshView by mapping each call straight onto the layout.
 */
package com.dorsavik.lovers.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshImp implements VirtualRefreshView {
    private SwipeRefreshLayout layout;

    public SwipeRefreshImp(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beginRefresh() {
        // setRefreshing only shows the spinner and does not call the listener, so callers start
        // loading themselves.
        layout.setRefreshing(true);
    }

    @Override
    public void endRefresh() {
        layout.setRefreshing(false);
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        layout.setEnabled(enable);
    }

    @Override
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        layout.setOnRefreshListener(listener);
    }
}
