/*
 * Keeps its own copy of the item list and calls convert for each row, or bindEmptyView for the one
 * placeholder row when the list is empty. Selection is tracked in selectItem. For item classes
 * with a public setSelected(boolean), it is also copied onto the items by reflection. The view
 * type doubles as the layout id, so onCreateViewHolder inflates whatever getItemViewType returns.
 */
package com.dorsavik.lovers.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.lovers.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout adapter with an optional single selection. The layout id is the view type, so a
 * subclass may return other layout ids from getItemViewType and onCreateItemViewHolder inflates
 * them. With no data one empty row (R.layout.empty_default) is shown and bindEmptyView fills it.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    private final int layoutId;
    private List<T> data;
    private T selectItem;

    public RecyclerAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public RecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    public abstract void convert(BaseViewHolder holder, T item);

    /**
     * Fills the empty row; nothing by default.
     */
    public void bindEmptyView(BaseViewHolder holder) {
    }

    /**
     * Returns the adapter's own list, so any change made through it needs a notify call from the
     * caller.
     */
    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> list) {
        data = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public T getSelectItem() {
        return selectItem;
    }

    /**
     * Selects the item at position (out of range selects nothing). The caller redraws.
     */
    public void setSelectItem(int position) {
        // Example: with three items, position 1 selects the second and clears the other two, while
        // position 3 or -1 clears every flag and sets selectItem to null.
        setSelectItem(position >= 0 && position < data.size() ? data.get(position) : null);
    }

    /**
     * Makes item the only selected one: items with a setSelected(boolean) method get false, the
     * new one true. The caller redraws.
     */
    public void setSelectItem(T item) {
        // The old selection is cleared even if it is no longer in data, such as after setNewData
        // replaced the list.
        if (selectItem != null) {
            markSelected(selectItem, false);
        }
        for (T t : data) {
            markSelected(t, false);
        }
        selectItem = item;
        if (item != null) {
            markSelected(item, true);
        }
    }

    private static void markSelected(Object item, boolean selected) {
        try {
            // getMethod finds only public methods, inherited ones included.
            Method method = item.getClass().getMethod("setSelected", boolean.class);
            method.invoke(item, selected);
        } catch (NoSuchMethodException e) {
            // the item keeps no selection flag; getSelectItem still answers
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, while the holder gets the adapter's context for
        // image loading.
        return new BaseViewHolder(context, LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (data.isEmpty()) {
            bindEmptyView(holder);
        } else {
            convert(holder, data.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() ? R.layout.empty_default : layoutId;
    }

    @Override
    public int getItemCount() {
        // Example: zero items give one row, the placeholder at position 0, and three items give
        // three rows.
        return data.isEmpty() ? 1 : data.size();
    }
}
