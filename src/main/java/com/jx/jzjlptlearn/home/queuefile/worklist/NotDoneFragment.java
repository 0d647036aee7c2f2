/*
 * Shows the failed tasks held by the shared WorkListDataConfig singleton. It lets the user remove
 * a single failed task or clear all of them. The constructor takes any adapter already registered
 * on the singleton. initData replaces it with a new adapter over the failed list and registers
 * that one. A LiveData count drives updateUIBySize, which switches between the list and the empty
 * view and posts a full refresh. Single removal happens directly on click, while clearing the
 * whole list asks for confirmation first.
 */
package com.jx.jzjlptlearn.home.queuefile.worklist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.common.base.adapter.BaseAdapter;
import com.jx.jzjlptlearn.common.base.fragment.BaseBindingFragment;
import com.jx.jzjlptlearn.common.handler.MainThreadHandler;
import com.jx.jzjlptlearn.common.utils.SpacesItemDecoration;
import com.jx.jzjlptlearn.common.worklist.WorkListDataConfig;
import com.jx.jzjlptlearn.common.worklist.adapter.NotDoneItemAdapter;
import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.FragmentNotDoneBinding;
import com.pelveto.library_dialog.ShowCloseDialog;

/**
 * 描述:   失败任务管理模块；相关Adapter设置；UI回调及实现
 */
public class NotDoneFragment extends BaseBindingFragment<FragmentNotDoneBinding> {

    /**
     * Only the clear-all dialog is created; single removals skip confirmation.
     */
    private ShowCloseDialog showOneCloseDialog, showAllCloseDialog;  //移除对话框
    private NotDoneItemAdapter notDoneItemAdapter; //Adapter实例

    public NotDoneFragment() {
        // Null if no adapter is registered yet; initData replaces it either way.
        notDoneItemAdapter = WorkListDataConfig.getInstance().getNotDoneItemAdapter(); //Adapter
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }


    @Override
    protected void initView(View view) {
        // Removal here is synchronous, so the loading overlay stays hidden.
        binding.fgAudioLoading.getRoot().setVisibility(View.GONE);
        initAdapterAction();
        initRecyclerView();
        initClickEvent();
    }

    private void initAdapterAction() {
        // The item's more button removes that row from the failed list at once; the count change
        // then arrives through the LiveData.
        notDoneItemAdapter.setOnChildClickListener(R.id.not_done_item_more, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                WorkListDataConfig.getInstance().removeNotDonePosition(position);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //adapter的设置
        binding.cvBelongFgAudio.setAdapter(notDoneItemAdapter);
        //管理器
        binding.cvBelongFgAudio.setLayoutManager(linearLayoutManager);
        //增加RecyclerView的Item的距离
        binding.cvBelongFgAudio.addItemDecoration(new SpacesItemDecoration(20));

        //固定RecyclerView宽高
        binding.cvBelongFgAudio.setHasFixedSize(true);
    }

    //删除列表所有数据
    private void initShowAllCloseDialog() {
        // Built lazily on the first clear-all click and rebuilt after each dismissal sets it to
        // null.
        showAllCloseDialog = new ShowCloseDialog(getContext(),
                new ShowCloseDialog.CallBack() {
                    @Override
                    public void clickCertain() {
                        // Empties the failed list held by the singleton.
                        WorkListDataConfig.getInstance().clearAllNotDoneItem();
                    }

                    @Override
                    public void finishAllDialog() {
                        showAllCloseDialog = null;
                    }

                    @Override
                    public void clickCancel() {

                    }
                }, "确定删除列表中所有失败文件？");
    }

    @Override
    protected void initData(Context mContext) {
        notDoneItemAdapter = new NotDoneItemAdapter(getContext(), WorkListDataConfig.getInstance().getNotDoneItemList());
        // From here on the singleton holds this fragment's adapter.
        WorkListDataConfig.getInstance().setNotDoneItemAdapter(notDoneItemAdapter);

        WorkListDataConfig.getInstance().getLiveDataNotDone().observe(this, integer -> updateUIBySize(integer));
        // Shows the current count immediately rather than waiting for the observer.
        updateUIBySize(WorkListDataConfig.getInstance().getNotDoneListSize());
    }

    private void initClickEvent() {
        binding.btnAllClose.setOnClickListener(view -> {
            if (showAllCloseDialog == null) initShowAllCloseDialog();
            showAllCloseDialog.showGeneraDialog();
        });
    }

    @SuppressLint("SetTextI18n")
    private void updateUIBySize(int size) {
        // A size of 0 shows only the empty view; a size of 2 shows the list with "文件数：2".
        if (size == 0) {
            binding.cvBelongFgAudio.setVisibility(View.GONE);
            binding.fgFileNoMusic.getRoot().setVisibility(View.VISIBLE);
            binding.btnAllClose.setVisibility(View.GONE);
            binding.fileNum.setVisibility(View.GONE);
            binding.fileNum.setText("文件数：0");
        } else {
            binding.btnAllClose.setVisibility(View.VISIBLE);
            binding.fileNum.setVisibility(View.VISIBLE);
            binding.cvBelongFgAudio.setVisibility(View.VISIBLE);
            binding.fgFileNoMusic.getRoot().setVisibility(View.GONE);
            binding.fileNum.setText("文件数：" + size);
        }
        // Posted so the refresh runs on the main thread after the view changes above.
        MainThreadHandler.post(() -> notDoneItemAdapter.notifyDataSetChanged());
    }
}
