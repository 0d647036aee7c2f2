/*
 * Declares the two buttons of impove_user_dialog as public fields and creates bindings for that
 * layout. The inflate overloads pass R.layout.impove_user_dialog and a component, the default one
 * when none is given, to inflateInternal, and bind wraps a view already inflated from that layout;
 * the object returned is built by ImpoveUserDialogBindingImpl.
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
 * Abstract data-binding base for impove_user_dialog; ImpoveUserDialogBindingImpl fills its views.
 */
public abstract class ImpoveUserDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button clickCancel;

  @NonNull
  public final Button clickCertain;

  /**
   * Only the subclass calls this, with the buttons it found in the inflated view tree;
   * _localFieldCount is the number of observed fields, and the subclass passes zero.
   */
  protected ImpoveUserDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button clickCancel, Button clickCertain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickCancel = clickCancel;
    this.clickCertain = clickCertain;
  }

  public static ImpoveUserDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImpoveUserDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ImpoveUserDialogBinding>inflateInternal(inflater, R.layout.impove_user_dialog, root, attachToRoot, component);
  }

  public static ImpoveUserDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImpoveUserDialogBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the returned root is attached to nothing, so the
    // caller has to add it to a window or view itself.
    return ViewDataBinding.<ImpoveUserDialogBinding>inflateInternal(inflater, R.layout.impove_user_dialog, null, false, component);
  }

  public static ImpoveUserDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImpoveUserDialogBinding bind(View view, Object component) {
    return (ImpoveUserDialogBinding)bind(component, view, R.layout.impove_user_dialog);
  }
}
