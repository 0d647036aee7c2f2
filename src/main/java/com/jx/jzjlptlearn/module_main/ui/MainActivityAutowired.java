/*
 * Copies the from, data and final_step extras of the target MainActivity's Intent into its fields;
 * missing strings become null, while a missing final_step keeps the current value.
 */
package com.jx.jzjlptlearn.module_main.ui;

import com.example.router.template.IAutowired;

/**
 * 路由参数注入：从Intent中读取from、data、final_step并赋给MainActivity。
 */
public final class MainActivityAutowired implements IAutowired {

    @Override
    public void inject(Object target) {
        MainActivity substitute = (MainActivity) target;
        substitute.from = substitute.getIntent().getStringExtra("from");
        substitute.data = substitute.getIntent().getStringExtra("data");
        substitute.final_step = substitute.getIntent().getIntExtra("final_step", substitute.final_step);
    }
}
