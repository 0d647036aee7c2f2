/*
 * Lists finished work items using done_list_view rows. Binds without a payload use the
 * two-argument path and write time, duration and name through ViewHolder.onBindView. Binds with a
 * payload go to onBindViewItemHolder, which writes nothing, so a payload-only change notification
 * leaves the row's text as it was. The size, more, play and VIP views are looked up but never
 * written here.
 */
package com.jx.jzjlptlearn.common.worklist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jx.jzjlptlearn.common.R;
import com.jx.jzjlptlearn.common.base.adapter.AppAdapter;
import com.jx.jzjlptlearn.common.base.adapter.BaseAdapter;
import com.jx.jzjlptlearn.common.worklist.data.DoneItem;

import java.util.List;

public class DoneItemAdapter extends AppAdapter<DoneItem> {
    public DoneItemAdapter(Context context, List<DoneItem> data) {
        super(context);
        setData(data);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new DoneItemAdapter.ViewHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapter<?>.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Any non-empty payload list, whatever it holds, takes the payload branch.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindViewItemHolder((DoneItemAdapter.ViewHolder) holder,position);
        }
    }

    /**
     * Payload binds end here without touching any view.
     */
    public void onBindViewItemHolder(ViewHolder holder, int position){

    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private TextView doneItemName, doneItemSize, doneItemTime, doneItemDuration;
        private ImageView doneMoreImage, donePlayImage,doneItemVip;

        /**
         * The layout is passed to the superclass first, so the findViewById lookups below resolve
         * against done_list_view.
         */
        public ViewHolder() {
            super(R.layout.done_list_view);
            doneItemName = findViewById(R.id.done_item_name);
            doneItemSize = findViewById(R.id.done_item_size);
            doneItemTime = findViewById(R.id.done_item_time);
            doneItemDuration = findViewById(R.id.done_item_duration);
            doneMoreImage = findViewById(R.id.done_item_more);
            donePlayImage = findViewById(R.id.done_item_play);
            doneItemVip = findViewById(R.id.done_item_vip);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            // Each field calls getItem again with the same position, so all three values come from
            // one item.
            doneItemTime.setText(getItem(position).getTime());
            doneItemDuration.setText(getItem(position).getDuration());
            doneItemName.setText(getItem(position).getName());
        }
    }
}
