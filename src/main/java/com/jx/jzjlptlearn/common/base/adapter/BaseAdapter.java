/*
 * Binds RecyclerView rows through view holders that inflate their own layout and bind by position,
 * since onBindViewHolder only calls the holder's onBindView. The adapter keeps the RecyclerView it
 * is attached to, which serves as the inflate parent and is passed to child-click listeners. It
 * also keeps a table of listeners by view id. A holder wires click handlers only for the ids
 * registered before it is constructed, so a new id must be registered before rows are created for
 * it to reach them.
 */
package com.jx.jzjlptlearn.common.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose view holders inflate their own layout and bind themselves; clicks on
 * a child view of a row go to the listener set for that child's id.
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context context;
    /**
     * Null until the adapter is attached and again after it is detached; a holder made while it is
     * null inflates with no parent, and its clicks pass null to the listener.
     */
    private RecyclerView recyclerView;
    /**
     * Listeners keyed by view id; putting the same id again replaces the earlier listener.
     */
    private final SparseArray<OnChildClickListener> childClickListeners = new SparseArray<>();

    public interface OnChildClickListener {
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public void setOnChildClickListener(@IdRes int id, OnChildClickListener listener) {
        childClickListeners.put(id, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public abstract class ViewHolder extends ItemViewHolder {

        public ViewHolder(@LayoutRes int layoutId) {
            // Inflating against the RecyclerView with attachToRoot false gives the row layout
            // params from that parent without adding the row to it.
            super(LayoutInflater.from(context).inflate(layoutId, recyclerView, false));
            for (int i = 0; i < childClickListeners.size(); i++) {
                int id = childClickListeners.keyAt(i);
                View child = itemView.findViewById(id);
                if (child != null) {
                    child.setOnClickListener(v -> {
                        int position = getAdapterPosition();
                        // The listener is read again at click time, so a later listener set for
                        // the same id replaces the one that was in place when the row was made.
                        OnChildClickListener listener = childClickListeners.get(id);
                        // Clicks on a row whose adapter position is not known, such as one being
                        // removed, are dropped.
                        if (position != RecyclerView.NO_POSITION && listener != null) {
                            listener.onChildClick(recyclerView, v, position);
                        }
                    });
                }
            }
        }

        public abstract void onBindView(int position);
    }

    /**
     * findViewById lives in this non-generic base so that holders extending the raw
     * BaseAdapter.ViewHolder still get the typed view back.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        ItemViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(@IdRes int id) {
            // The cast is unchecked, so a wrong V fails with ClassCastException at the caller's
            // assignment, not here.
            return (V) itemView.findViewById(id);
        }
    }
}
