/*
 * Fragment bound to FragmentCeshiBinding whose initView and initData hooks are empty and whose
 * getLayoutId returns 0.
 */
package com.jx.jzjlptlearn.module_main.Fragment;

import android.content.Context;
import android.view.View;

import com.jx.jzjlptlearn.common.base.fragment.BaseBindingFragment;
import com.jx.jzjlptlearn.module_main.databinding.FragmentCeshiBinding;

public class CeshiFragment extends BaseBindingFragment<FragmentCeshiBinding> {
    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
