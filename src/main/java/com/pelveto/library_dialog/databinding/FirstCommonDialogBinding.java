/*
 * Typed handle on the first_common_dialog layout, whose public fields are filled by the subclass
 * constructor from its slot array. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, passing the layout id and a component.
 * In the runtime shown, those calls forward to DataBindingUtil. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Callers then reach the dialog's buttons, scroll view and
 * text views through the fields.
 */
package com.pelveto.library_dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelveto.library_dialog.R;

public abstract class FirstCommonDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStartCancel;

  @NonNull
  public final Button btnStartCertain;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content11;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView content3;

  @NonNull
  public final TextView content31;

  @NonNull
  public final TextView content4;

  @NonNull
  public final TextView content5;

  @NonNull
  public final TextView content6;

  @NonNull
  public final TextView contentHead;

  @NonNull
  public final TextView head1;

  @NonNull
  public final TextView head2;

  @NonNull
  public final TextView head3;

  @NonNull
  public final TextView head4;

  @NonNull
  public final TextView head5;

  @NonNull
  public final TextView head6;

  @NonNull
  public final ScrollView scContent;

  /**
   * ViewDataBinding's constructor receives _localFieldCount but does not store it. The view
   * arguments arrive in the order FirstCommonDialogBindingImpl reads them from its slot array, so
   * that order and the parameter order must change together.
   */
  protected FirstCommonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStartCancel, Button btnStartCertain, TextView content1, TextView content11,
      TextView content2, TextView content3, TextView content31, TextView content4,
      TextView content5, TextView content6, TextView contentHead, TextView head1, TextView head2,
      TextView head3, TextView head4, TextView head5, TextView head6, ScrollView scContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartCancel = btnStartCancel;
    this.btnStartCertain = btnStartCertain;
    this.content1 = content1;
    this.content11 = content11;
    this.content2 = content2;
    this.content3 = content3;
    this.content31 = content31;
    this.content4 = content4;
    this.content5 = content5;
    this.content6 = content6;
    this.contentHead = contentHead;
    this.head1 = head1;
    this.head2 = head2;
    this.head3 = head3;
    this.head4 = head4;
    this.head5 = head5;
    this.head6 = head6;
    this.scContent = scContent;
  }

  /**
   * This overload fills in the default component, so the deprecated overload is only needed when a
   * caller passes a component explicitly.
   */
  public static FirstCommonDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirstCommonDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FirstCommonDialogBinding>inflateInternal(inflater, R.layout.first_common_dialog, root, attachToRoot, component);
  }

  /**
   * Without a parent the root is left unattached, matching the null and false that the overload
   * below passes to inflateInternal.
   */
  public static FirstCommonDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirstCommonDialogBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FirstCommonDialogBinding>inflateInternal(inflater, R.layout.first_common_dialog, null, false, component);
  }

  public static FirstCommonDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirstCommonDialogBinding bind(View view, Object component) {
    // The cast assumes the view was built from first_common_dialog, so that DataBindingUtil
    // returns a binding of this type.
    return (FirstCommonDialogBinding)bind(component, view, R.layout.first_common_dialog);
  }
}
