/*
 * Binds the tab-host layout R.layout.activity_test: a ConstraintLayout root holding a
 * RelativeLayout container and a bottom RadioGroup with three RadioButtons. The inflate overloads
 * inflate the layout and pass its root to bind. bind requires all five children and throws a
 * NullPointerException naming the first missing id.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final RadioButton rbTabFile;

  @NonNull
  public final RadioButton rbTabMain;

  @NonNull
  public final RadioButton rbTabPersonal;

  @NonNull
  public final RadioGroup rgTabsBottom;

  /**
   * Private, so only bind creates instances, and only once all five children are found.
   */
  private ActivityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout fragmentContainer, @NonNull RadioButton rbTabFile,
      @NonNull RadioButton rbTabMain, @NonNull RadioButton rbTabPersonal,
      @NonNull RadioGroup rgTabsBottom) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rbTabFile = rbTabFile;
    this.rbTabMain = rbTabMain;
    this.rbTabPersonal = rbTabPersonal;
    this.rgTabsBottom = rgTabsBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, and the root is added to parent afterward only when
    // asked, so the binding always wraps the layout root. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checked in the order fragment_container, rb_tab_file, rb_tab_main, rb_tab_personal,
    // rg_tabs_bottom. Only the first absent one is named in the exception.
    missingId: {
      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.rb_tab_file;
      RadioButton rbTabFile = ViewBindings.findChildViewById(rootView, id);
      if (rbTabFile == null) {
        break missingId;
      }

      id = R.id.rb_tab_main;
      RadioButton rbTabMain = ViewBindings.findChildViewById(rootView, id);
      if (rbTabMain == null) {
        break missingId;
      }

      id = R.id.rb_tab_personal;
      RadioButton rbTabPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rbTabPersonal == null) {
        break missingId;
      }

      id = R.id.rg_tabs_bottom;
      RadioGroup rgTabsBottom = ViewBindings.findChildViewById(rootView, id);
      if (rgTabsBottom == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException once every
      // child has been found.
      return new ActivityTestBinding((ConstraintLayout) rootView, fragmentContainer, rbTabFile,
          rbTabMain, rbTabPersonal, rgTabsBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
