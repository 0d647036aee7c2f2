/*
 * View binding for the activity_main layout. inflate creates the layout, then bind resolves a
 * fragment container, six tab RadioButtons and a RadioGroup by id. The resolved views are kept in
 * final fields, so callers reach them without further lookups. bind checks every id in a fixed
 * order and stops at the first missing one, reporting it by resource name. Unlike the data binding
 * classes in this package, it has no observable variables.
 */
package com.jx.jzjlptlearn.module_main.databinding;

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

import com.jx.jzjlptlearn.module_main.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, and typed as ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final RadioButton rbTabExam;

  @NonNull
  public final RadioButton rbTabFile;

  @NonNull
  public final RadioButton rbTabGrammar;

  @NonNull
  public final RadioButton rbTabMain;

  @NonNull
  public final RadioButton rbTabPersonal;

  @NonNull
  public final RadioButton rbTabReview;

  @NonNull
  public final RadioGroup rgTabsBottom;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout fragmentContainer, @NonNull RadioButton rbTabExam,
      @NonNull RadioButton rbTabFile, @NonNull RadioButton rbTabGrammar,
      @NonNull RadioButton rbTabMain, @NonNull RadioButton rbTabPersonal,
      @NonNull RadioButton rbTabReview, @NonNull RadioGroup rgTabsBottom) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rbTabExam = rbTabExam;
    this.rbTabFile = rbTabFile;
    this.rbTabGrammar = rbTabGrammar;
    this.rbTabMain = rbTabMain;
    this.rbTabPersonal = rbTabPersonal;
    this.rbTabReview = rbTabReview;
    this.rgTabsBottom = rgTabsBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the layout's own root rather than the
    // parent. Attaching is done afterwards with addView when requested.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was not
    // found, and only a full pass reaches the return.
    missingId: {
      id = R.id.fragment_container;
      // Example: if rb_tab_grammar is absent, the first three lookups succeed, id is left at
      // rb_tab_grammar, and execution jumps to the exception naming that view.
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.rb_tab_exam;
      RadioButton rbTabExam = ViewBindings.findChildViewById(rootView, id);
      if (rbTabExam == null) {
        break missingId;
      }

      id = R.id.rb_tab_file;
      RadioButton rbTabFile = ViewBindings.findChildViewById(rootView, id);
      if (rbTabFile == null) {
        break missingId;
      }

      id = R.id.rb_tab_grammar;
      RadioButton rbTabGrammar = ViewBindings.findChildViewById(rootView, id);
      if (rbTabGrammar == null) {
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

      id = R.id.rb_tab_review;
      RadioButton rbTabReview = ViewBindings.findChildViewById(rootView, id);
      if (rbTabReview == null) {
        break missingId;
      }

      id = R.id.rg_tabs_bottom;
      RadioGroup rgTabsBottom = ViewBindings.findChildViewById(rootView, id);
      if (rgTabsBottom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a
      // ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, fragmentContainer, rbTabExam,
          rbTabFile, rbTabGrammar, rbTabMain, rbTabPersonal, rbTabReview, rgTabsBottom);
    }
    // getResourceName turns the numeric id into its full resource name for the message; the
    // exception thrown is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
