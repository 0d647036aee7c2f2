/*
 * Shows the in-progress conversion tasks held by the shared WorkListDataConfig singleton and lets
 * the user cancel one task or all of them. initData builds the adapter over the singleton's doing
 * list, registers it back on the singleton, and observes a LiveData count that drives
 * updateUIBySize. initView wires the clear-all button, the dialogs, the per-item delete click and
 * the RecyclerView. It also registers a delete callback, and that callback is the only place the
 * loading overlay is hidden again. Cancelling only sets flags on the singleton, and
 * initAdapterAction and initRecyclerView need doingItemAdapter to be set by initData first.
 */
package com.jx.jzjlptlearn.home.queuefile.worklist;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.common.base.adapter.BaseAdapter;
import com.jx.jzjlptlearn.common.base.fragment.BaseBindingFragment;
import com.jx.jzjlptlearn.common.threadqueue.LogTask;
import com.jx.jzjlptlearn.common.utils.SpacesItemDecoration;
import com.jx.jzjlptlearn.common.worklist.WorkListDataConfig;
import com.jx.jzjlptlearn.common.worklist.WorkListDeleteUICallBack;
import com.jx.jzjlptlearn.common.worklist.adapter.DoingItemAdapter;
import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.FragmentDoingBinding;
import com.pelveto.library_dialog.ShowCloseDialog;

/**
 * 描述:     进行中管理模块；相关Adapter设置；UI回调及实现
 */
public class DoingFragment extends BaseBindingFragment<FragmentDoingBinding> {

    private DoingItemAdapter doingItemAdapter; //Adapter实例
    private ShowCloseDialog showAllCloseDialog; //移除所有对话框
    /**
     * Guards the one full adapter refresh in updateUIBySize; later size changes only toggle views
     * and the count text.
     */
    private boolean isFirstInit = false; //第一次更新
    /**
     * Rebuilt on each delete click so that its confirm action captures the clicked position.
     */
    private ShowCloseDialog showOneCloseDialog; //指定列表条目移除对话框

    public DoingFragment() {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }


    @Override
    protected void initData(Context mContext) {
        doingItemAdapter = new DoingItemAdapter(getContext(), WorkListDataConfig.getInstance().getDoingItemList());
        // Registering the instance lets code holding the shared config reach the same adapter this
        // list displays.
        WorkListDataConfig.getInstance().setDoingItemAdapter(doingItemAdapter);

        // The observer is tied to this fragment's lifecycle; the direct call after it draws the
        // current size immediately instead of waiting for a LiveData delivery.
        WorkListDataConfig.getInstance().getLiveDataDoing().observe(this, integer -> updateUIBySize(integer));
        updateUIBySize(WorkListDataConfig.getInstance().getDoingListSize());
    }

    @Override
    protected void initView(View view) {
        initClickEvent();
        initShowAllCloseDialog();
        initAdapterAction();
        initRecyclerView();

        // The singleton calls finishDelete when a cancellation completes, which hides the overlay
        // shown by either confirm dialog.
        WorkListDataConfig.getInstance().setDeleteUICallBack(new WorkListDeleteUICallBack() {
            @Override
            public void finishDelete() {
                binding.fgAudioLoading.getRoot().setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view goes away so the singleton cannot call back into a destroyed
        // binding.
        WorkListDataConfig.getInstance().setDeleteUICallBack(null);
        super.onDestroyView();
    }


    private void initAdapterAction() {
        doingItemAdapter.setOnChildClickListener(R.id.doing_item_delete, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                // A new dialog is made for every click, replacing any earlier one.
                initShowOneCloseDialog(position);
                showOneCloseDialog.showGeneraDialog();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //adapter的设置
        binding.cvBelongFgAudio.setAdapter(doingItemAdapter);
        //管理器
        binding.cvBelongFgAudio.setLayoutManager(linearLayoutManager);
        //增加RecyclerView的Item的距离
        binding.cvBelongFgAudio.addItemDecoration(new SpacesItemDecoration(20));
        //固定RecyclerView宽高
        binding.cvBelongFgAudio.setHasFixedSize(true);
    }

    //指定条目的移除对话框
    private void initShowOneCloseDialog(int position) {
        showOneCloseDialog = new ShowCloseDialog(getContext(),
                new ShowCloseDialog.CallBack() {
                    @Override
                    public void clickCertain() {
                        // Position 0 is the task being converted: it is cancelled through the
                        // prior-state flag, and the loader stays up until finishDelete. Any other
                        // position finishes the waiting LogTask at the same index, so the doing
                        // list and the log task list must share indexes; for example, tapping row
                        // 2 finishes getLogTaskList().get(2).
                        if (position == 0) { //移除正在转换的
                            binding.fgAudioLoading.getRoot().setVisibility(View.VISIBLE); //显示加载动画
                            WorkListDataConfig.getInstance().setPriorState(true);
                        } else {
                            ((LogTask) WorkListDataConfig.getInstance().getLogTaskList().get(position)).finishTask(); //移除正在等待的
                        }
                    }

                    @Override
                    public void finishAllDialog() {
                        // Dropping the reference after the dialog closes; the next click creates a
                        // new one.
                        showOneCloseDialog = null;
                    }

                    @Override
                    public void clickCancel() {

                    }
                }, "确定取消当前正在转换的项吗");
    }

    //移除所有查询中的对话框
    private void initShowAllCloseDialog() {
        // Built eagerly from initView, and again lazily by the button handler after
        // finishAllDialog has set it to null.
        showAllCloseDialog = new ShowCloseDialog(getContext(),
                new ShowCloseDialog.CallBack() {
                    @Override
                    public void clickCertain() {
                        binding.fgAudioLoading.getRoot().setVisibility(View.VISIBLE); //显示加载动画
                        // The all-cancel flag is set before the prior-state flag so that the
                        // cancellation request raised by the second flag covers every task, not
                        // just the running one.
                        WorkListDataConfig.getInstance().setIsAllCancel(true);
                        WorkListDataConfig.getInstance().setPriorState(true);
                    }

                    @Override
                    public void finishAllDialog() {
                        showAllCloseDialog = null;
                    }

                    @Override
                    public void clickCancel() {

                    }
                }, "确定要删除所有正在转换中的文件？");
    }


    private void initClickEvent() {
        binding.btnAllClose.setOnClickListener(view -> {
            // Recreates the dialog if the last one was dismissed and cleared.
            if (showAllCloseDialog == null) initShowAllCloseDialog();
            showAllCloseDialog.showGeneraDialog();
        });
    }


    private void updateUIBySize(int size) {
        // An empty list hides the rows, the cancel-all button and the count, and shows the empty
        // view; a size of 3 instead shows the list with "文件数：3".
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

        //首次更新
        if (!isFirstInit) {
            doingItemAdapter.notifyDataSetChanged();
            isFirstInit = true;
        }
    }


}
