/*
 * Shows the completed tasks held by the shared WorkListDataConfig singleton and offers a confirmed
 * clear-all. The constructor picks up any adapter already registered on the singleton. initData
 * then replaces it with a new adapter over the done list and registers that one, so the newest
 * fragment's adapter is the shared one. A LiveData count drives updateUIBySize, which toggles the
 * empty view and count and posts a full adapter refresh on every change.
 */
package com.jx.jzjlptlearn.home.queuefile.worklist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jx.jzjlptlearn.common.base.fragment.BaseBindingFragment;
import com.jx.jzjlptlearn.common.handler.MainThreadHandler;
import com.jx.jzjlptlearn.common.utils.SpacesItemDecoration;
import com.jx.jzjlptlearn.common.worklist.WorkListDataConfig;
import com.jx.jzjlptlearn.common.worklist.adapter.DoneItemAdapter;
import com.jx.jzjlptlearn.home.databinding.FragmentDoneBinding;
import com.pelveto.library_dialog.ShowCloseDialog;

/**
 * 描述:    已完成管理模块；相关Adapter设置；UI回调及实现
 */
public class DoneFragment extends BaseBindingFragment<FragmentDoneBinding> {

    private ShowCloseDialog showAllCloseDialog; //移除所有对话框
    private DoneItemAdapter doneItemAdapter; //Adapter实例

    public DoneFragment() {
        // May be null when no adapter has been registered yet; initData overwrites this value with
        // a new adapter.
        doneItemAdapter = WorkListDataConfig.getInstance().getDoneItemAdapter(); //Adapter
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        // Completed items are removed synchronously, so this list never shows the loading overlay.
        binding.fgAudioLoading.getRoot().setVisibility(View.GONE); //隐藏Loading
        initRecyclerView();
        initAdapterAction();
        initClickEvent();
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //adapter的设置
        binding.cvBelongFgAudio.setAdapter(doneItemAdapter);
        //管理器
        binding.cvBelongFgAudio.setLayoutManager(linearLayoutManager);
        //增加RecyclerView的Item的距离
        binding.cvBelongFgAudio.addItemDecoration(new SpacesItemDecoration(20));

        //固定RecyclerView宽高
        binding.cvBelongFgAudio.setHasFixedSize(true);
    }


    private void initAdapterAction() {
    }

    //已完成文件移除所有
    @SuppressLint("SetTextI18n")
    private void initShowAllCloseDialog() {
        // Created only on the first clear-all click, and again after each dismissal clears the
        // field.
        showAllCloseDialog = new ShowCloseDialog(getContext(),
                new ShowCloseDialog.CallBack() {
                    @Override
                    public void clickCertain() {
                        // The singleton empties the done list; the resulting count change reaches
                        // updateUIBySize through the LiveData.
                        WorkListDataConfig.getInstance().clearAllDoneItem();
                    }

                    @Override
                    public void finishAllDialog() {
                        showAllCloseDialog = null;
                    }

                    @Override
                    public void clickCancel() {
                    }
                }, "确定删除列表所有文件?");
    }

    @Override
    protected void initData(Context mContext) {
        doneItemAdapter = new DoneItemAdapter(getContext(), WorkListDataConfig.getInstance().getDoneItemList());
        // Replaces any adapter an earlier fragment registered.
        WorkListDataConfig.getInstance().setDoneItemAdapter(doneItemAdapter);

        WorkListDataConfig.getInstance().getLiveDataDone().observe(this, integer -> updateUIBySize(integer));
        // Draws the current count at once, before the observer delivers anything.
        updateUIBySize(WorkListDataConfig.getInstance().getDoneListSize());
    }

    private void initClickEvent() {
        binding.btnAllClose.setOnClickListener(view -> {
            if (showAllCloseDialog == null) initShowAllCloseDialog();
            showAllCloseDialog.showGeneraDialog();
        });
    }

    @SuppressLint("SetTextI18n")
    private void updateUIBySize(int size) {

        // A size of 0 shows the empty view and hides everything else; a size of 5 shows the list
        // with "文件数：5".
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

        // Posted to the main thread, so the refresh also works when the size update comes from
        // another thread; unlike the in-progress list, every size change triggers a full refresh.
        MainThreadHandler.post(() -> {
            doneItemAdapter.notifyDataSetChanged();
        });
    }
}
