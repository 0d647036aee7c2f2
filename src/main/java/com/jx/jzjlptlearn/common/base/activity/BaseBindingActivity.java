package com.jx.jzjlptlearn.common.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;

/**
 * Base activity on a view or data binding: inflates its binding type argument through the
 * binding's static inflate(LayoutInflater), shows its root, then runs initView and initData.
 */
public abstract class BaseBindingActivity<Binding> extends AppCompatActivity {

    protected Binding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    private void initLayout() {
        // The type argument is read from the direct superclass, so a subclass must extend this
        // class with a concrete binding type.
        Class<Binding> bindingClass = (Class<Binding>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            binding = (Binding) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
            setContentView((View) bindingClass.getMethod("getRoot").invoke(binding));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }

    /** 获取层布局文件id */
    protected abstract int getLayoutId();

    /** 绑定控件 控件点击事件方法 */
    protected abstract void initView();

    /** 初始化数据 */
    protected abstract void initData();
}
