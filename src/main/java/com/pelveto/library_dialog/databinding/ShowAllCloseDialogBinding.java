/*
 * Holds the two buttons and the title text of show_all_close_dialog as public fields and creates
 * bindings for that layout. The inflate overloads all reach inflateInternal with
 * R.layout.show_all_close_dialog, taking the default component when none is passed, and bind wraps
 * an already inflated view; the instance comes from ShowAllCloseDialogBindingImpl.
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
 * Abstract data-binding base for show_all_close_dialog; ShowAllCloseDialogBindingImpl fills its views.
 */
public abstract class ShowAllCloseDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFileCenntain;

  @NonNull
  public final Button deleteCancel;

  @NonNull
  public final TextView textTitle;

  /**
   * The views arrive in the order btnFileCenntain, deleteCancel, textTitle; the subclass takes
   * them from bindings slots 3, 2 and 1.
   */
  protected ShowAllCloseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnFileCenntain, Button deleteCancel, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFileCenntain = btnFileCenntain;
    this.deleteCancel = deleteCancel;
    this.textTitle = textTitle;
  }

  public static ShowAllCloseDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShowAllCloseDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ShowAllCloseDialogBinding>inflateInternal(inflater, R.layout.show_all_close_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no parent and no layout parameters from one.
   */
  public static ShowAllCloseDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShowAllCloseDialogBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ShowAllCloseDialogBinding>inflateInternal(inflater, R.layout.show_all_close_dialog, null, false, component);
  }

  public static ShowAllCloseDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShowAllCloseDialogBinding bind(View view, Object component) {
    // The cast narrows the general binding returned for R.layout.show_all_close_dialog to this
    // type.
    return (ShowAllCloseDialogBinding)bind(component, view, R.layout.show_all_close_dialog);
  }
}
