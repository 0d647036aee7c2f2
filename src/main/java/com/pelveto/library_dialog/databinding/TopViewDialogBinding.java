/*
 * Creates bindings for top_view_dialog, whose only mapped view is the root, so the class declares
 * no view fields and gives access only to the root through the base class. The inflate overloads
 * pass R.layout.top_view_dialog and a component, the default one when none is given, to
 * inflateInternal; bind wraps an already inflated view, and TopViewDialogBindingImpl supplies the
 * instance.
 */
package com.pelveto.library_dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelveto.library_dialog.R;

/**
 * Abstract data-binding base for top_view_dialog; TopViewDialogBindingImpl fills its views.
 */
public abstract class TopViewDialogBinding extends ViewDataBinding {
  /**
   * The subclass passes zero observed fields and no views besides the root.
   */
  protected TopViewDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static TopViewDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopViewDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<TopViewDialogBinding>inflateInternal(inflater, R.layout.top_view_dialog, root, attachToRoot, component);
  }

  /**
   * A parentless inflate, so the root comes back detached.
   */
  public static TopViewDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopViewDialogBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<TopViewDialogBinding>inflateInternal(inflater, R.layout.top_view_dialog, null, false, component);
  }

  public static TopViewDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopViewDialogBinding bind(View view, Object component) {
    return (TopViewDialogBinding)bind(component, view, R.layout.top_view_dialog);
  }
}
