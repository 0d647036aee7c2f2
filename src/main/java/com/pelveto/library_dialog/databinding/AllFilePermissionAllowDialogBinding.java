/*
 * Exposes the permission dialog's allow and reject buttons as final fields. Its static inflate and
 * bind methods build the concrete binding through ViewDataBinding. The overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads, which do the
 * work.
 */
package com.pelveto.library_dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelveto.library_dialog.R;

/**
 * Abstract data-binding base for all_file_permission_allow_dialog; AllFilePermissionAllowDialogBindingImpl fills its views.
 */
public abstract class AllFilePermissionAllowDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAllow;

  @NonNull
  public final Button btnReject;

  /**
   * The buttons are positional: the subclass passes them from its bindings array in this order.
   */
  protected AllFilePermissionAllowDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAllow, Button btnReject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllow = btnAllow;
    this.btnReject = btnReject;
  }

  public static AllFilePermissionAllowDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllFilePermissionAllowDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the view is not added
    // to it.
    return ViewDataBinding.<AllFilePermissionAllowDialogBinding>inflateInternal(inflater, R.layout.all_file_permission_allow_dialog, root, attachToRoot, component);
  }

  public static AllFilePermissionAllowDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllFilePermissionAllowDialogBinding inflate(LayoutInflater inflater, Object component) {
    // With no root, the caller has to add the returned binding's root view to a parent itself.
    return ViewDataBinding.<AllFilePermissionAllowDialogBinding>inflateInternal(inflater, R.layout.all_file_permission_allow_dialog, null, false, component);
  }

  public static AllFilePermissionAllowDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllFilePermissionAllowDialogBinding bind(View view, Object component) {
    // The cast relies on the mapper returning this layout's binding for the view.
    return (AllFilePermissionAllowDialogBinding)bind(component, view, R.layout.all_file_permission_allow_dialog);
  }
}
