/*
 * Base fragment whose subclasses name a layout and, if they register with EventBus, receive
 * MsgEvent on the main thread.
 */
package com.dorsavik.lovers.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talrera.compose.bean.MsgEvent;

/**
 * Fragment base that inflates the layout of getLayoutId without attaching it to the container.
 */
public abstract class CompatFragment extends Fragment {

    protected abstract int getLayoutId();

    /**
     * Null entries are skipped, so views that a layout lacks can be passed as they are.
     */
    public void hideView(View... views) {
        for (View v : views) if (v != null) v.setVisibility(View.GONE);
    }

    public void showView(View... views) {
        for (View v : views) if (v != null) v.setVisibility(View.VISIBLE);
    }

    /** EventBus delivers MsgEvent here to subclasses that register. */
    public void onEventMainThread(MsgEvent event) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }
}
