/*
 * A single-method callback, so a lambda can serve as the listener.
 */
package com.dorsavik.lovers.adpter;

/**
 * Asked for the next page when a list reaches its end.
 */
public interface OnLoadMoreListener {
    void onLoadMoreRequested();
}
