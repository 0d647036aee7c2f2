/*
 * Declares typed view handles for the first_layout_dialog layout and the static entry points that
 * create them. The inflate overloads build that layout through ViewDataBinding.inflateInternal,
 * and bind attaches to an already inflated view of it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). FirstLayoutDialogBindingImpl supplies each view to the
 * protected constructor, which only stores them in final fields.
 */
package com.jx.jzjlptlearn.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jx.jzjlptlearn.module_main.R;

public abstract class FirstLayoutDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStartCancel;

  @NonNull
  public final Button btnStartCertain;

  @NonNull
  public final TextView content1;

  /**
   * Holds the view with id content_1 (bindings slot 6 in FirstLayoutDialogBindingImpl); this is
   * distinct from content1, which holds id content1 from slot 3.
   */
  @NonNull
  public final TextView content11;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView content3;

  /**
   * Holds id content_3 (slot 10), while content3 holds id content3 (slot 4).
   */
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
   * _localFieldCount is the number of observable fields the binding tracks, and
   * FirstLayoutDialogBindingImpl passes 0. The view arguments must arrive in exactly this
   * parameter order, because each one is stored by position.
   */
  protected FirstLayoutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  @NonNull
  public static FirstLayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FirstLayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with false, root may still be
    // given so that layout params are taken from it.
    return ViewDataBinding.<FirstLayoutDialogBinding>inflateInternal(inflater, R.layout.first_layout_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FirstLayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FirstLayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the returned binding's root
    // itself.
    return ViewDataBinding.<FirstLayoutDialogBinding>inflateInternal(inflater, R.layout.first_layout_dialog, null, false, component);
  }

  public static FirstLayoutDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirstLayoutDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view under this layout id and casts the result to this
    // type.
    return (FirstLayoutDialogBinding)bind(component, view, R.layout.first_layout_dialog);
  }
}
