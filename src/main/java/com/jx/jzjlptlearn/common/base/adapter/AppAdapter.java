package com.jx.jzjlptlearn.common.base.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** BaseAdapter over a list of items. */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private List<T> data = new ArrayList<>();

    public AppAdapter(@NonNull Context context) {
        super(context);
    }

    /** Shows the given list (the adapter keeps it, not a copy). */
    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
