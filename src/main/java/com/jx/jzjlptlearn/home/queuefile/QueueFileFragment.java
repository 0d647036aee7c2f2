/*
 * Hosts three task lists in a ViewPager with a TabLayout above it: completed, in progress and
 * failed. initView builds the pages and their tabs. The fragment's arguments bundle carries state
 * into and out of the screen. Selecting a tab writes its index under "jump_page", and onResume
 * reads that key to reopen the same page. A nonzero "fail_count" in the bundle shows a badge on
 * the failed tab and is then reset.
 */
package com.jx.jzjlptlearn.home.queuefile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.jx.jzjlptlearn.common.base.fragment.BaseBindingFragment;
import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.FragmentQueueFileBinding;
import com.jx.jzjlptlearn.home.queuefile.worklist.DoingFragment;
import com.jx.jzjlptlearn.home.queuefile.worklist.DoneFragment;
import com.jx.jzjlptlearn.home.queuefile.worklist.NotDoneFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 描述:   队列管理入口界面
 */
public class QueueFileFragment extends BaseBindingFragment<FragmentQueueFileBinding> {

    private static final String TAG = "FragmentFile";
    private List<Fragment> list;
    /**
     * Titles are indexed like the pages in initFragment and like the "jump_page" values: 0
     * completed, 1 in progress, 2 failed.
     */
    private final String[] title = {"已完成", "进行中", "失败任务"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_queue_file;
    }

    @Override
    protected void initView(View view) {
        initFragment();
    }

    public void initFragment() {
        // The order in which pages are added decides their tab position, so it must stay in step
        // with title.
        list = new ArrayList<>();
        list.add(new DoneFragment());
        list.add(new DoingFragment());
        list.add(new NotDoneFragment());

        // Each tab gets the custom layout and a hidden badge, moved 15 px left and 12 px down; the
        // badge is only made visible by onResume for the failed tab.
        for (int i = 0; i < title.length; i++) {
            binding.fileTitleText.addTab(binding.fileTitleText.newTab().setCustomView(R.layout.custom_tab));
            binding.fileTitleText.getTabAt(i).getOrCreateBadge().setHorizontalOffset(-15);
            binding.fileTitleText.getTabAt(i).getOrCreateBadge().setVerticalOffset(12);
            binding.fileTitleText.getTabAt(i).getOrCreateBadge().setVisible(false);

        }
        //TabLayout和ViewPager关联
        binding.fileTitleText.setupWithViewPager(binding.fileListContent);
        //给ViewPager设置适配器
        binding.fileListContent.setAdapter(new MyFileFragmentAdapter(getFragmentManager(), list));
        // With three pages and a limit of 2, every other page is within two of the current one, so
        // all three stay alive while the user switches tabs.
        binding.fileListContent.setOffscreenPageLimit(2);
        //设置TabLayout的标题
        Objects.requireNonNull(binding.fileTitleText.getTabAt(0)).setText(title[0]);
        // getTabAt returns null for an index with no tab, and requireNonNull then throws instead
        // of failing silently later.
        Objects.requireNonNull(binding.fileTitleText.getTabAt(1)).setText(title[1]);
        Objects.requireNonNull(binding.fileTitleText.getTabAt(2)).setText(title[2]);
        //Tab选择监听
        binding.fileTitleText.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            //点击tab表头才执行该方法
            @Override
            public void onTabSelected(TabLayout.Tab tab) {      // Tab被选中时执行该方法
                // Opening a tab clears its badge, so a failed-task badge disappears once the user
                // has looked at that list.
                tab.getOrCreateBadge().setVisible(false);
                // Without arguments the selected page is not remembered, and onResume keeps
                // whatever page the pager shows.
                Bundle bundle = getArguments();
                if (bundle != null) {
                    // The stored value equals the position; any other position, such as -1 when no
                    // tab is selected, leaves "jump_page" unchanged.
                    int position = binding.fileTitleText.getSelectedTabPosition();
                    switch (position){
                        case 0:
                            bundle.putInt("jump_page",0);
                            break;
                        case 1:
                            bundle.putInt("jump_page",1);
                            break;
                        case 2:
                            bundle.putInt("jump_page",2);
                            break;
                        default:
                            break;
                    }
                }
                tab.getOrCreateBadge().setVisible(false);
            }

            //    未被选中时执行改方法
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            //    再次点中时执行改方法
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData(Context mContext) {

    }


    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        // getInt returns 0 for a missing key, so no badge appears when nothing set "fail_count";
        // resetting it to 0 shows the badge once per reported failure count.
        if (bundle != null && bundle.getInt("fail_count") != 0) {
            binding.fileTitleText.getTabAt(2).getOrCreateBadge().setVisible(true);
            bundle.putInt("fail_count", 0);
        }
        // A bundle without "jump_page" also reads 0, so the completed page is chosen; for example
        // "jump_page" = 2 reopens the failed list.
        if (bundle != null &&bundle.getInt("jump_page") == 1){
            binding.fileListContent.setCurrentItem(1);
        } else if(bundle != null && bundle.getInt("jump_page") == 0){
            binding.fileListContent.setCurrentItem(0);
        } else if(bundle != null && bundle.getInt("jump_page") == 2){
            binding.fileListContent.setCurrentItem(2);
        }

    }


}
