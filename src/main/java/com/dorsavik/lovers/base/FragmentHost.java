/*
 * Tab switcher that pairs each tab view with a fragment class in one container. A click activates
 * that tab, then shows its fragment, creating and adding it on first use, and hides every other
 * one in a single transaction. Each fragment is tagged "_" plus its tab view's id, so the
 * constructor can find fragments the FragmentManager restored after recreation.
 */
package com.dorsavik.lovers.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentHost implements View.OnClickListener {

    private final int containerId;
    private FragmentManager fragmentManager;
    Fragment[] fragments;
    View[] tabViews;
    private Class<?>[] fragmentClasses;
    private Context context;
    private String[] tags;
    private View selectedView;
    private onTabClickListener clicker;

    interface onTabClickListener {
        void onTabClick(int index);
    }


    /**
     * The tab and class arrays must have equal lengths, and the host must be a FragmentActivity
     * (support manager) or a Fragment (child manager); anything else throws. For example, a tab id
     * of 42 gives the tag "_42".
     */
    public FragmentHost(Object object,int id, Class<?>[] fragmentClasses, View[] tabViews) {
        this.containerId = id;
        if(tabViews.length != fragmentClasses.length) {
            throw new RuntimeException("FragmentHost");
        }
        if(object instanceof FragmentActivity) {
            context = (Context)object;
            fragmentManager = ((FragmentActivity) object).getSupportFragmentManager();
        } else if(object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            context = fragment.getContext();
            fragmentManager = fragment.getChildFragmentManager();
        } else {
            throw new RuntimeException("FragmentHost");
        }
        this.tags = new String[tabViews.length];
        for (int i = 0; i < tabViews.length; i++){
            tabViews[i].setOnClickListener(this);
            tags[i] = "_" + tabViews[i].getId();
        }
        fragments = new Fragment[tabViews.length];
        for (int i = 0; i < tabViews.length; i++) {
            fragments[i] = fragmentManager.findFragmentByTag(tags[i]);
        }
        this.tabViews = tabViews;
        this.fragmentClasses = fragmentClasses;
    }

    /**
     * Returns the first added, non-hidden fragment in tab order, or null before any tab has been
     * shown.
     */
    public Fragment getCurrentFragment() {
        for (Fragment fg : fragments) {
            if(fg != null && fg.isAdded() && !fg.isHidden()) {
                return fg;
            }
        }
        return null;
    }

    public int getSize() {
        return tabViews.length;
    }
    @Override
    public void onClick(View v) {
        // Tabs are matched by view id, so ids should be distinct; the first match wins. A view
        // matching no tab only deactivates the previous selection.
        if(selectedView != null) {
            selectedView.setActivated(false);
        }
        for (int i = 0; i < tabViews.length; i++) {
            if(v.getId() == tabViews[i].getId()) {
                if(clicker != null) {
                    clicker.onTabClick(i);
                }
                selectedView = v;
                v.setActivated(true);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                if(fragments[i] != null) {
                    ft.show(fragments[i]);
                } else {
                    // Created through the class's public no-argument constructor with no arguments
                    // bundle, and tagged so it can be found again after recreation.
                    fragments[i] = Fragment.instantiate(context, fragmentClasses[i].getName(), null);
                    ft.add(containerId,fragments[i],tags[i]);
                }
                for (Fragment fragment : fragments) {
                    if (fragment != null && fragment != fragments[i]) {
                        ft.hide(fragment);
                    }
                }
                ft.commit();
                return;
            }
        }
    }

    public void selectTab(int i) {
        // Indexes outside 0 to size-1 are ignored silently.
        if(i>=0 && i < tabViews.length)
        onClick(tabViews[i]);
    }

    public void setClicker(onTabClickListener clicker) {
        this.clicker = clicker;
    }
}
