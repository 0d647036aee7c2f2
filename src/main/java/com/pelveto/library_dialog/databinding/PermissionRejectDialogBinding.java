/*
 * Exposes the two buttons and the title text of permission_reject_dialog as public fields and
 * creates bindings for that layout. Each inflate overload resolves to inflateInternal with
 * R.layout.permission_reject_dialog, using the default component when the caller gives none, and
 * bind wraps a view already inflated from that layout; PermissionRejectDialogBindingImpl supplies
 * the views.
 */
package com.pelveto.library_dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelveto.library_dialog.R;

/**
 * Abstract data-binding base for permission_reject_dialog; PermissionRejectDialogBindingImpl fills its views.
 */
public abstract class PermissionRejectDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAllow;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final TextView textTitle;

  /**
   * The subclass passes the views in the parameter order btnAllow, btnReject, textTitle, which
   * differs from the order their ids take in its slot map.
   */
  protected PermissionRejectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAllow, Button btnReject, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllow = btnAllow;
    this.btnReject = btnReject;
    this.textTitle = textTitle;
  }

  public static PermissionRejectDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionRejectDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root still
    // supplies the layout parameters but the view stays detached.
    return ViewDataBinding.<PermissionRejectDialogBinding>inflateInternal(inflater, R.layout.permission_reject_dialog, root, attachToRoot, component);
  }

  public static PermissionRejectDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionRejectDialogBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<PermissionRejectDialogBinding>inflateInternal(inflater, R.layout.permission_reject_dialog, null, false, component);
  }

  public static PermissionRejectDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionRejectDialogBinding bind(View view, Object component) {
    return (PermissionRejectDialogBinding)bind(component, view, R.layout.permission_reject_dialog);
  }
}
