/*
 * Shows in-progress work items as rows built from the doing_list_view layout. A bind without
 * payloads writes name, type and state text and hides the progress views. A bind with any payload
 * only updates the percentage and shows the progress bars. To switch a row into progress mode
 * without rewriting its name and type, the change notification must carry a non-empty payload.
 */
package com.jx.jzjlptlearn.common.worklist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jx.jzjlptlearn.common.R;
import com.jx.jzjlptlearn.common.base.adapter.AppAdapter;
import com.jx.jzjlptlearn.common.base.adapter.BaseAdapter;
import com.jx.jzjlptlearn.common.worklist.data.DoingItem;

import java.util.List;

public class DoingItemAdapter extends AppAdapter<DoingItem> {

    /**
     * Hands the list to setData; rows are later read from it by position through getItem.
     */
    public DoingItemAdapter(@NonNull Context context, List<DoingItem> data) {
        super(context);
        setData(data);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new DoingItemAdapter.ViewHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapter<?>.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The payload contents are never inspected: any non-empty list selects the progress-only
        // path, and an empty list falls back to the two-argument bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The cast holds because onCreateViewHolder only ever creates this adapter's
            // ViewHolder.
            onBindViewItemHolder((DoingItemAdapter.ViewHolder) holder,position);
        }
    }

    /**
     * For an item whose progress is 45, this writes "45%" into the same text view the full bind
     * fills with the state, and sets the bar to 45. The VISIBLE calls undo the GONE set by
     * onBindView, so the next full bind reverts the row to state text.
     */
    public void onBindViewItemHolder(ViewHolder holder, int position){
        holder.doingItemProgress.setVisibility(View.VISIBLE);
        holder.doingItemProgressText.setText(getItem(position).getProgress() + "%");
        holder.doingItemProgress.setProgress(getItem(position).getProgress());
        holder.doingLoadingProgress.setVisibility(View.VISIBLE);
        holder.bottomView.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up its child views once per holder, so binds only write to stored references.
     */
    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private TextView doingItemName;
        private TextView doingItemType;
        private TextView doingItemProgressText;
        private ImageView doingItemDelete;
        private ImageView doingItemVip;
        private ProgressBar doingItemProgress;
        private ProgressBar doingLoadingProgress;
        private View bottomView;

        public ViewHolder() {
            super(R.layout.doing_list_view);
            doingItemName = findViewById(R.id.doing_item_name);
            doingItemType = findViewById(R.id.doing_item_type);
            doingItemProgressText = findViewById(R.id.doing_item_progress);
            doingItemDelete = findViewById(R.id.doing_item_delete);
            doingItemVip = findViewById(R.id.doing_item_vip);
            doingItemProgress = findViewById(R.id.doing_progress);
            doingLoadingProgress = findViewById(R.id.doing_loading_progress);
            bottomView = findViewById(R.id.view_1);
        }

        /**
         * Full bind sets the state text and hides the progress views, so a recycled row does not
         * keep progress from a previous item.
         */
        @Override
        public void onBindView(int position) {
                doingItemName.setText(getItem(position).getName());
                doingItemType.setText(getItem(position).getType());
                doingItemProgressText.setText(getItem(position).getState());
                doingItemProgress.setVisibility(View.GONE);
                doingLoadingProgress.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
        }
    }

}
