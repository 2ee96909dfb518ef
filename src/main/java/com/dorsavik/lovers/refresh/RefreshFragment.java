/*
 * Base fragment that binds the R.id.swipe view in onViewCreated and starts the first load in
 * onActivityCreated. The fragment lifecycle runs onActivityCreated after onViewCreated, so
 * refreshView exists when the delayed spinner fires. The load calls onRefresh at once and shows
 * the spinner 200 ms later through handler and refreshRunnable, which onDestroyView cancels.
 */
package com.dorsavik.lovers.refresh;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.adpter.OnLoadMoreListener;
import com.dorsavik.lovers.base.CompatFragment;

public abstract class RefreshFragment extends CompatFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    protected VirtualRefreshView refreshView;
    /**
     * Nothing here sets it to true, so while it stays false each loadData call reloads.
     */
    protected boolean hasLoaded;
    protected Handler handler = new Handler();
    protected Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            startRefresh();
        }
    };

    View retryView;

    /**
     * A null content returns without binding and leaves refreshView as it was. A missing or
     * unsupported swipe view throws.
     */
    private void bindRefreshLayout(View content) {
        if (content == null) {
            return;
        }
        View swipe = content.findViewById(R.id.swipe);
        if (swipe == null) {
            throw new RuntimeException("content must have a RefreshLayout with id of R.id.swipe");
        }
        if (swipe instanceof SwipeRefreshLayout) {
            refreshView = new SwipeRefreshImp((SwipeRefreshLayout) swipe);
        } else if (swipe instanceof SmartRefreshLayout) {
            SmartRefreshLayout smart = (SmartRefreshLayout) swipe;
            refreshView = new SmartRefreshImp(smart);
        } else {
            throw new RuntimeException("content must have a RefreshLayout with id of R.id.swipe");
        }
        refreshView.setRefreshListener(this);
    }

    protected void loadData() {
        if (hasLoaded) {
            return;
        }
        // Loading starts at once through onRefresh, while the spinner appears 200 ms later. With
        // SwipeRefreshLayout, beginRefresh alone would not trigger the listener.
        handler.postDelayed(refreshRunnable, 200);
        onRefresh();
    }

    protected void startRefresh() {
        refreshView.beginRefresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        // Cancels a spinner start that is still pending, since the refresh view belongs to the
        // view being destroyed.
        handler.removeCallbacks(refreshRunnable);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindRefreshLayout(view);
    }

    static class RetryClickListener implements View.OnClickListener {
        final RefreshFragment fragment;

        RetryClickListener(RefreshFragment fragment) {
            this.fragment = fragment;
        }

        public void onClick(View v) {
            // Same retry sequence as the activity version: spinner, reload, then hide retryView,
            // which must be set first.
            this.fragment.startRefresh();
            this.fragment.onRefresh();
            this.fragment.retryView.setVisibility(View.GONE);
        }
    }
}
