/*
 * Refresh controls shared by both layout adapters, using SwipeRefreshLayout's listener type for
 * either.
 */
package com.dorsavik.lovers.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface VirtualRefreshView {
    void beginRefresh();
    void endRefresh();
    void setEnableRefresh(boolean enable);
    void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener);
}
