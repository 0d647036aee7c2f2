/*
 * Hosts the home screen's three bottom tabs (main, file, personal) plus a review screen, all
 * sharing fragment_container. Every switch first copies fragments the FragmentManager already
 * holds into the fields, so instances kept by the manager are reused rather than added a second
 * time. It then hides every known fragment and either adds the target on first use or shows it,
 * all in one committed transaction. Review has no tab and is opened through the
 * StudyHomeNavigationHost callback.
 */
package com.jx.jzjlptlearn.home;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jx.jzjlptlearn.common.base.activity.BaseBindingActivity;
import com.jx.jzjlptlearn.common.config.RouterConfig;
import com.jx.jzjlptlearn.common.config.SharedPreferencesConfig;
import com.jx.jzjlptlearn.common.navigation.StudyHomeNavigationHost;
import com.jx.jzjlptlearn.home.databinding.ActivityTestBinding;
import com.jx.jzjlptlearn.home.file.FragmentFile;
import com.jx.jzjlptlearn.home.main.FragmentMain;
import com.jx.jzjlptlearn.home.personal.FragmentPersonal;
import com.jx.jzjlptlearn.home.study.ui.review.ReviewFragment;

/**
 * Tab主页
 */
public class TestActivity extends BaseBindingActivity<ActivityTestBinding> implements StudyHomeNavigationHost {

    private FragmentMain fg_main;
    private FragmentFile fg_file;
    private FragmentPersonal fg_personal;
    private ReviewFragment fg_review;
    private int lastFgId;

    /**
     * Ids that match no tab, such as the -1 that RadioGroup reports after clearCheck, fall through
     * every branch and commit an empty transaction without hiding anything.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        public void onCheckedChanged(RadioGroup group, int checkedId) {
            //获取Fragment的管理器
            FragmentManager fm = getSupportFragmentManager();
            // Must run before the null checks below, or a fragment the manager already holds would
            // be seen as missing and added again.
            restoreFragments(fm);
            //开启事务
            FragmentTransaction transaction = fm.beginTransaction();

            if (checkedId == R.id.rb_tab_main) {
                // Hiding first means that only the fragment added or shown next stays visible;
                // hide calls are queued only for fields that are set.
                hideAllFragment(transaction);
                if (fg_main == null) {
                    fg_main = new FragmentMain();
                    //添加 fg 到 fragment_container 中
                    transaction.add(R.id.fragment_container, fg_main);
                } else {
                    //显示 fg
                    transaction.show(fg_main);
                }
                lastFgId = checkedId;

            } else if (checkedId == R.id.rb_tab_file) {
                hideAllFragment(transaction);
                if (fg_file == null) {
                    fg_file = new FragmentFile();
                    //添加 fg_file 到 fragment_container 中
                    transaction.add(R.id.fragment_container, fg_file);
                } else {
                    //显示 fg_file
                    transaction.show(fg_file);
                }
                lastFgId = checkedId;

            } else if (checkedId == R.id.rb_tab_personal) {
                hideAllFragment(transaction);
                if (fg_personal == null) {
                    fg_personal = new FragmentPersonal();
                    //添加 fg_personal 到 fragment_container 中
                    transaction.add(R.id.fragment_container, fg_personal);
                } else {
                    //显示 fg_personal
                    transaction.show(fg_personal);
                }
                lastFgId = checkedId;
            }

            // Commit schedules the queued hide, add and show operations to run together.
            transaction.commit();
        }
    };

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The listener must be attached before setChecked, so that checking the main tab fires it
        // and adds FragmentMain on first start.
        binding.rgTabsBottom.setOnCheckedChangeListener(mOnCheckedChangeListener);
        binding.rbTabMain.setChecked(true);
    }

    @Override
    protected void initData() {
        // The returned instances are discarded; both are called with this activity as the context.
        SharedPreferencesConfig.getInstance(TestActivity.this);
        RouterConfig.getInstance(TestActivity.this);
    }

    /**
     * Matches fragments by type; if the manager held two of one type, the later one in the list
     * wins.
     */
    private void restoreFragments(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof FragmentMain) {
                fg_main = (FragmentMain) f;
            } else if (f instanceof FragmentFile) {
                fg_file = (FragmentFile) f;
            } else if (f instanceof FragmentPersonal) {
                fg_personal = (FragmentPersonal) f;
            } else if (f instanceof ReviewFragment) {
                fg_review = (ReviewFragment) f;
            }
        }
    }

    //隐藏所有的Fragment
    public void hideAllFragment(FragmentTransaction transaction) {
        // Raises the tab bar above the container's content on every switch, so an added fragment
        // does not draw over it.
        binding.rgTabsBottom.bringToFront();
        if (fg_main != null) {
            transaction.hide(fg_main);
        }
        if (fg_file != null) {
            transaction.hide(fg_file);
        }
        if (fg_personal != null) {
            transaction.hide(fg_personal);
        }
        if (fg_review != null) {
            transaction.hide(fg_review);
        }
    }

    /**
     * Shows review in the same container as the tabs; the radio group is cleared so that tapping
     * any tab leaves review.
     */
    @Override
    public void openReviewFromHome() {
        // clearCheck fires the tab listener with -1, which commits an empty transaction; hiding
        // the tabs happens in this method's own transaction below.
        binding.rgTabsBottom.clearCheck();
        FragmentManager fm = getSupportFragmentManager();
        restoreFragments(fm);
        FragmentTransaction transaction = fm.beginTransaction();
        hideAllFragment(transaction);
        // Review is created and added once, then only shown on later calls, just as the tabs are.
        if (fg_review == null) {
            fg_review = new ReviewFragment();
            transaction.add(R.id.fragment_container, fg_review);
        } else {
            transaction.show(fg_review);
        }
        transaction.commit();
    }
}
