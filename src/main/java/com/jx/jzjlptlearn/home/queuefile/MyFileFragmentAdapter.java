/*
 * Serves a pager from a caller-owned fragment list: page i is element i, and the page count is the
 * list size.
 */
package com.jx.jzjlptlearn.home.queuefile;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 描述：队列管理的ViewPager页面，一个Fragment一页
 */
public class MyFileFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> list;

    public MyFileFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> list) {
        // Only the visible page is resumed; neighbouring pages the pager keeps stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
