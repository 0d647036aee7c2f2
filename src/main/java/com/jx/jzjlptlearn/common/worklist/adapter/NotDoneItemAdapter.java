/*
 * Lists failed work items using not_done_list_view rows, following the same payload split as the
 * other work-list adapters. A bind without payloads writes only the name and type. A bind with a
 * payload calls onBindViewItemHolder, which changes nothing. The reason, more and VIP views are
 * looked up but never written here.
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
import com.jx.jzjlptlearn.common.worklist.data.NotDoneItem;

import java.util.List;

public class NotDoneItemAdapter extends AppAdapter<NotDoneItem> {
    public NotDoneItemAdapter(Context context, List<NotDoneItem> data) {
        super(context);
        setData(data);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new NotDoneItemAdapter.ViewHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapter<?>.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The payload's contents are not read; its presence alone chooses the branch.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The cast relies on onCreateViewHolder creating only this ViewHolder type.
            onBindViewItemHolder((NotDoneItemAdapter.ViewHolder) holder,position);
        }
    }

    public void onBindViewItemHolder(ViewHolder holder, int position){

    }

    /**
     * Extends the raw BaseAdapter.ViewHolder type, unlike the parameterised form used by the other
     * two adapters.
     */
    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private ImageView notDoneFailText, notDoneMoreImage, notDoneVipImage;
        private TextView notDoneItemName, notDoneItemType, notDoneFailReason;

        public ViewHolder() {
            super(R.layout.not_done_list_view);
            // The ImageView notDoneFailText is bound to not_done_item_reason, while the TextView
            // notDoneFailReason is bound to not_done_fail_text.
            notDoneFailText = findViewById(R.id.not_done_item_reason);
            notDoneItemName = findViewById(R.id.not_done_item_name);
            notDoneItemType = findViewById(R.id.not_done_item_type);
            notDoneMoreImage = findViewById(R.id.not_done_item_more);
            notDoneFailReason = findViewById(R.id.not_done_fail_text);
            notDoneVipImage = findViewById(R.id.not_done_item_vip);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            // Only name and type come from the item; every other view keeps whatever the layout or
            // a previous bind left.
            notDoneItemName.setText(getItem(position).getName());
            notDoneItemType.setText(getItem(position).getType());
        }
    }
}
