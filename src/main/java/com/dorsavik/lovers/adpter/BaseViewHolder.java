/*
 * Holds one row's views for RecyclerAdapter and offers setters that each return this, so a convert
 * call can set several views in one chained expression. Every setter goes through getView, which
 * looks an id up in itemView once and then answers from the SparseArray.
 */
package com.dorsavik.lovers.adpter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.lovers.util.ImageUtil;

/**
 * Holder for RecyclerAdapter rows. Views are looked up once by id and kept.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Passed to ImageUtil.loadImg by setImageUrlQuick; RecyclerAdapter supplies its own context
     * here.
     */
    private final Context context;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // A null result is stored too, but get returns null for it again, so an id absent from the
        // row is searched on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        // The id must name a TextView in this row, or the call throws.
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setImageResource(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }

    /**
     * Loads a server path or URL into the ImageView through ImageUtil.loadImg.
     */
    public BaseViewHolder setImageUrlQuick(int id, String url) {
        ImageView view = getView(id);
        ImageUtil.loadImg(context, view, url);
        return this;
    }

    public BaseViewHolder setSelected(int id, boolean selected) {
        getView(id).setSelected(selected);
        return this;
    }

    public BaseViewHolder showView(int... ids) {
        for (int id : ids) {
            getView(id).setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BaseViewHolder hideView(int... ids) {
        for (int id : ids) {
            getView(id).setVisibility(View.GONE);
        }
        return this;
    }

    public BaseViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    /**
     * Click on the whole row.
     */
    public BaseViewHolder setOnItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }
}
