/*
 * Adapts SmartRefreshLayout to VirtualRefreshView. It registers itself as the layout's refresh
 * listener when built and forwards each pull to the SwipeRefreshLayout-style listener stored by
 * setRefreshListener.
 */
package com.dorsavik.lovers.refresh;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshImp implements VirtualRefreshView, OnRefreshListener {

    private SmartRefreshLayout layout;
    private SwipeRefreshLayout.OnRefreshListener listener;

    public SmartRefreshImp(SmartRefreshLayout layout) {
        this.layout = layout;
        layout.setOnRefreshListener(this);
    }

    @Override
    public void beginRefresh() {
        // autoRefresh starts the layout's own refresh animation rather than just setting a flag.
        layout.autoRefresh();
    }

    @Override
    public void endRefresh() {
        layout.finishRefresh();
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        layout.setEnableRefresh(enable);
    }

    @Override
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull made before setRefreshListener has been called would find listener null.
        listener.onRefresh();
    }
}
