/*
 * Base dialog fragment. onCreate initialises MyContext and borrows the API service from a
 * BaseActivity host; with any other host getApi returns null. onCreateView inflates the subclass
 * layout and binds ButterKnife fields onto it.
 */
package com.dorsavik.lovers.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorsavik.lovers.moudle.main.DollService;
import com.dorsavik.lovers.util.MyContext;

public abstract class CompatDialog extends ExposedDialogFragment {


    private Unbinder unbinder;
    private boolean bound;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyContext.init(getContext());
        if (getActivity() instanceof BaseActivity) {
            this.api = ((BaseActivity) getActivity()).getApi();
        }
    }
    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    private DollService api;


    public DollService getApi() {
        return api;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding happens only when the bound flag is true and a binder exists from
        // onCreateView.
        if (bound && unbinder != null) {
            unbinder.unbind();
        }
    }
}
