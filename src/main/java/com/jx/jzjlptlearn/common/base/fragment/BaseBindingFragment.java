/*
 * Base Fragment that builds its view from the ViewBinding class given as the subclass's generic
 * type argument. onCreateView stores the saved-state Bundle and inflates the binding by
 * reflection. It then calls initData with the Context captured in onAttach and initView with the
 * binding root, scales that root through ViewScaler and returns it.
 */
package com.jx.jzjlptlearn.common.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.jx.jzjlptlearn.common.utils.ViewScaler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * 基于 viewbinding 的 BaseFragment
 */
public abstract class BaseBindingFragment<Binding> extends Fragment{

    /*全局静态 只有一个吐司*/
    private static Toast toast;

    /**
     * Set by initLayout and cast to ViewBinding in onCreateView, so the type argument must be a
     * generated ViewBinding class or that cast throws ClassCastException.
     */
    protected Binding binding;

    private Context context;

    protected final String TAG = getClass().getSimpleName();

    private Bundle bundle;

    private int currentSelectSize = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, and onAttach still runs on each
        // re-attach, so context is refreshed then.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Stored first so getBundle() already returns it inside initData and initView; initLayout
        // must precede initView because binding is null until it runs.
        setBundle(savedInstanceState);
        initLayout(container);
        initData(context);
        initView(((ViewBinding) binding).getRoot());
        ViewScaler.scaleView(((ViewBinding) binding).getRoot(), context);
        return ((ViewBinding) binding).getRoot();
    }

    /*初始化数据视图绑定*/
    private void initLayout(ViewGroup container) {
        // Takes the first type argument of the direct superclass. For example, HomeFragment
        // extends BaseBindingFragment<FragmentHomeBinding> yields FragmentHomeBinding.class. A raw
        // superclass fails the ParameterizedType cast, and a type-variable argument fails the
        // Class cast.
        Class<Binding> bindingClass = (Class<Binding>)((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        Log.d("BindingDebug", "LayoutInflater = " + getLayoutInflater());
        Log.d("BindingDebug", "container = " + container);

        try {
            // The binding class must declare a static inflate(LayoutInflater, ViewGroup, boolean).
            // If lookup or invoke fails, an IllegalStateException carrying the cause is thrown.
            Method inflate = bindingClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class,boolean.class);
            // The receiver is null because inflate is static; attachToParent is false because the
            // Fragment framework adds the returned root to container itself.
            binding = (Binding) inflate.invoke(null, getLayoutInflater(), container, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }

    }

    private void setBundle(Bundle savedInstanceState) {
        this.bundle = savedInstanceState;
    }

    protected Bundle getBundle() {
        return bundle;
    }

    /**
     * 绑定控件 控件点击事件方法
     */
    protected abstract void initView(View view);

    /**
     * 保存传递过来的变量
     */
    protected abstract void initData(Context context);

    /**
     * 获取层布局文件id
     */
    protected abstract int getLayoutId();

    /**
     * 跳转Activity
     */
    protected void StartActivity(String name) {
        try {
            // Resolves name as a fully qualified class name and starts it from the attached
            // Context; any exception, such as an unknown class name, is printed and no navigation
            // happens.
            Intent intent = new Intent(getActivity(), Class.forName(name));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
