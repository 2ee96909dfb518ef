/*
 * Base activity that binds the content's R.id.swipe view to a VirtualRefreshView once
 * setContentView has run. It picks the SwipeRefreshLayout or SmartRefreshLayout adapter by the
 * view's type and registers itself as the pull-to-refresh listener. Subclasses supply onRefresh to
 * load data and use refreshView to show or end the spinner.
 */
package com.dorsavik.lovers.refresh;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.adpter.OnLoadMoreListener;
import com.dorsavik.lovers.base.BaseActivity;

public abstract class RefreshActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    private final Handler handler = new Handler();
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            startRefresh();
        }
    };

    protected VirtualRefreshView refreshView;
    View retryView;

    /**
     * Runs each time the content view is set, so refreshView is rebound each time. A missing view,
     * or any other view type, throws at that point.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View swipe = findViewById(R.id.swipe);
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
        SystemClock.elapsedRealtime();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending refreshRunnable so it cannot touch the view after destruction.
        handler.removeCallbacks(refreshRunnable);
        retryView = null;
        super.onDestroy();
    }

    protected void startRefresh() {
        refreshView.beginRefresh();
    }

    static class RetryClickListener implements View.OnClickListener {
        final RefreshActivity activity;

        RetryClickListener(RefreshActivity activity) {
            this.activity = activity;
        }

        /**
         * Shows the spinner, reloads and hides the retry view. retryView must be assigned before a
         * click.
         */
        public void onClick(View v) {
            this.activity.startRefresh();
            this.activity.onRefresh();
            this.activity.retryView.setVisibility(View.GONE);
        }
    }
}
