package com.dorsavik.lovers.util;

public interface NavigationBarCallback {
    /**
     * Receives the navigation bar height and whether the bar sits at the bottom.
     */
    void onHeight(int height, boolean isNavigationAtBottom);
}
