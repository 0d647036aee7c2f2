/*
 * Abstract binding for the activity_first layout. Every inflate and bind overload ends in the data
 * binding library, through inflateInternal or bind with activity_first, and the overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). The concrete object comes back from
 * DataBinderMapperImpl, which builds ActivityFirstBindingImpl once the root tag matches.
 */
package com.jx.jzjlptlearn.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jx.jzjlptlearn.module_main.R;

public abstract class ActivityFirstBinding extends ViewDataBinding {
  protected ActivityFirstBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityFirstBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirstBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityFirstBinding>inflateInternal(inflater, R.layout.activity_first, root, attachToRoot, component);
  }

  public static ActivityFirstBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirstBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is passed and attachment is false, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.<ActivityFirstBinding>inflateInternal(inflater, R.layout.activity_first, null, false, component);
  }

  public static ActivityFirstBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirstBinding bind(View view, Object component) {
    return (ActivityFirstBinding)bind(component, view, R.layout.activity_first);
  }
}
