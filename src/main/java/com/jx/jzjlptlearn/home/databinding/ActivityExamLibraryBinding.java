/*
 * Binds the views of the activity_exam_library layout to typed final fields, so an activity can
 * reach the back button, the exam-tab radio buttons with their RadioGroup and
 * HorizontalScrollView, the paper RecyclerView, the divider and the empty and summary texts
 * without its own lookups. Either inflate overload inflates the layout and hands its root to bind,
 * or a caller passes an already inflated view to bind directly. bind resolves the ids one after
 * another and builds the instance only when every one is found; otherwise it throws, naming the
 * first absent id. An instance holds only these view references and keeps no other state.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * All fields are final and set once by the private constructor, so a binding never changes which
 * views it points at.
 */
public final class ActivityExamLibraryBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; typed as ConstraintLayout because bind casts the root
   * view to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnExamLibraryBack;

  @NonNull
  public final RadioButton btnExamTabCjt4;

  @NonNull
  public final RadioButton btnExamTabCjt6;

  @NonNull
  public final RadioButton btnExamTabGaokao;

  @NonNull
  public final RadioButton btnExamTabHot;

  @NonNull
  public final RadioButton btnExamTabJtestAc;

  @NonNull
  public final RadioButton btnExamTabJtestDe;

  @NonNull
  public final RadioButton btnExamTabJtestFg;

  @NonNull
  public final RadioButton btnExamTabMajor;

  @NonNull
  public final RadioButton btnExamTabMajor8;

  @NonNull
  public final RadioButton btnExamTabN1;

  @NonNull
  public final RadioButton btnExamTabN2;

  @NonNull
  public final RadioButton btnExamTabN3;

  @NonNull
  public final RadioButton btnExamTabN4;

  @NonNull
  public final RadioButton btnExamTabN5;

  @NonNull
  public final RadioButton btnExamTabPostgraduate;

  @NonNull
  public final View dividerExamLibrary;

  @NonNull
  public final LinearLayout examLibraryAppBar;

  @NonNull
  public final RadioGroup groupExamLibraryTabs;

  @NonNull
  public final RecyclerView listExamPapers;

  @NonNull
  public final HorizontalScrollView scrollExamLibraryTabs;

  @NonNull
  public final TextView tvExamLibraryEmpty;

  @NonNull
  public final TextView tvExamLibrarySummary;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed its null check.
   */
  private ActivityExamLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnExamLibraryBack, @NonNull RadioButton btnExamTabCjt4,
      @NonNull RadioButton btnExamTabCjt6, @NonNull RadioButton btnExamTabGaokao,
      @NonNull RadioButton btnExamTabHot, @NonNull RadioButton btnExamTabJtestAc,
      @NonNull RadioButton btnExamTabJtestDe, @NonNull RadioButton btnExamTabJtestFg,
      @NonNull RadioButton btnExamTabMajor, @NonNull RadioButton btnExamTabMajor8,
      @NonNull RadioButton btnExamTabN1, @NonNull RadioButton btnExamTabN2,
      @NonNull RadioButton btnExamTabN3, @NonNull RadioButton btnExamTabN4,
      @NonNull RadioButton btnExamTabN5, @NonNull RadioButton btnExamTabPostgraduate,
      @NonNull View dividerExamLibrary, @NonNull LinearLayout examLibraryAppBar,
      @NonNull RadioGroup groupExamLibraryTabs, @NonNull RecyclerView listExamPapers,
      @NonNull HorizontalScrollView scrollExamLibraryTabs, @NonNull TextView tvExamLibraryEmpty,
      @NonNull TextView tvExamLibrarySummary) {
    this.rootView = rootView;
    this.btnExamLibraryBack = btnExamLibraryBack;
    this.btnExamTabCjt4 = btnExamTabCjt4;
    this.btnExamTabCjt6 = btnExamTabCjt6;
    this.btnExamTabGaokao = btnExamTabGaokao;
    this.btnExamTabHot = btnExamTabHot;
    this.btnExamTabJtestAc = btnExamTabJtestAc;
    this.btnExamTabJtestDe = btnExamTabJtestDe;
    this.btnExamTabJtestFg = btnExamTabJtestFg;
    this.btnExamTabMajor = btnExamTabMajor;
    this.btnExamTabMajor8 = btnExamTabMajor8;
    this.btnExamTabN1 = btnExamTabN1;
    this.btnExamTabN2 = btnExamTabN2;
    this.btnExamTabN3 = btnExamTabN3;
    this.btnExamTabN4 = btnExamTabN4;
    this.btnExamTabN5 = btnExamTabN5;
    this.btnExamTabPostgraduate = btnExamTabPostgraduate;
    this.dividerExamLibrary = dividerExamLibrary;
    this.examLibraryAppBar = examLibraryAppBar;
    this.groupExamLibraryTabs = groupExamLibraryTabs;
    this.listExamPapers = listExamPapers;
    this.scrollExamLibraryTabs = scrollExamLibraryTabs;
    this.tvExamLibraryEmpty = tvExamLibraryEmpty;
    this.tvExamLibrarySummary = tvExamLibrarySummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the root gets no layout params from a parent and is attached
    // nowhere; the caller must add it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so it returns
    // the layout's own root rather than the parent; the parent, when given, still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_exam_library, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a layout that lacks an expected id fails with the same exception
    // as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ActivityExamLibraryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call and landing
    // on the throw after it; reaching the return means every view was found.
    missingId: {
      // Trace: if btn_exam_tab_hot is absent, the first four lookups succeed, id is then set to
      // R.id.btn_exam_tab_hot, the fifth lookup returns null and the break carries that id to the
      // error message.
      id = R.id.btn_exam_library_back;
      ImageButton btnExamLibraryBack = ViewBindings.findChildViewById(rootView, id);
      if (btnExamLibraryBack == null) {
        break missingId;
      }

      id = R.id.btn_exam_tab_cjt4;
      RadioButton btnExamTabCjt4 = ViewBindings.findChildViewById(rootView, id);
      if (btnExamTabCjt4 == null) {
        break missingId;
      }

      id = R.id.btn_exam_tab_cjt6;
      RadioButton btnExamTabCjt6 = ViewBindings.findChildViewById(rootView, id);
      if (btnExamTabCjt6 == null) {
        break missingId;
      }

      id = R.id.btn_exam_tab_gaokao;
      RadioButton btnExamTabGaokao = ViewBindings.findChildViewById(rootView, id);
      if (btnExamTabGaokao == null) {
        break missingId;
      }

      id = R.id.btn_exam_tab_hot;
      RadioButton btnExamTabHot = ViewBindings.findChildViewById(rootView, id);
      if (btnExamTabHot == null) {
        break missingId;
      }

      id = R.id.btn_exam_tab_jtest_ac;
      RadioButton btnExamTabJtestAc = ViewBindings.findChildViewById(rootView, id);
      if (btnExamTabJtestAc == null) {
        break missingId;
      }

      id = R.id.btn_exam_tab_jtest_de;
      RadioButton btnExamTabJtestDe = ViewBindings.findChildViewById(rootView, id);
      if (btnExamTabJtestDe == null) {
        break missingId;
      }

      id = R.id.btn_exam_tab_jtest_fg;
      RadioButton btnExamTabJtestFg = ViewBindings.findChildViewById(rootView, id);
      if (btnExamTabJtestFg == null) {
        break missingId;
      }

      id = R.id.btn_exam_tab_major;
      RadioButton btnExamTabMajor = ViewBindings.findChildViewById(rootView, id);
      if (btnExamTabMajor == null) {
        break missingId;
      }

      id = R.id.btn_exam_tab_major_8;
      RadioButton btnExamTabMajor8 = ViewBindings.findChildViewById(rootView, id);
      if (btnExamTabMajor8 == null) {
        break missingId;
      }

      id = R.id.btn_exam_tab_n1;
      RadioButton btnExamTabN1 = ViewBindings.findChildViewById(rootView, id);
      if (btnExamTabN1 == null) {
        break missingId;
      }

      id = R.id.btn_exam_tab_n2;
      RadioButton btnExamTabN2 = ViewBindings.findChildViewById(rootView, id);
      if (btnExamTabN2 == null) {
        break missingId;
      }

      id = R.id.btn_exam_tab_n3;
      RadioButton btnExamTabN3 = ViewBindings.findChildViewById(rootView, id);
      if (btnExamTabN3 == null) {
        break missingId;
      }

      id = R.id.btn_exam_tab_n4;
      RadioButton btnExamTabN4 = ViewBindings.findChildViewById(rootView, id);
      if (btnExamTabN4 == null) {
        break missingId;
      }

      id = R.id.btn_exam_tab_n5;
      RadioButton btnExamTabN5 = ViewBindings.findChildViewById(rootView, id);
      if (btnExamTabN5 == null) {
        break missingId;
      }

      id = R.id.btn_exam_tab_postgraduate;
      RadioButton btnExamTabPostgraduate = ViewBindings.findChildViewById(rootView, id);
      if (btnExamTabPostgraduate == null) {
        break missingId;
      }

      id = R.id.divider_exam_library;
      View dividerExamLibrary = ViewBindings.findChildViewById(rootView, id);
      if (dividerExamLibrary == null) {
        break missingId;
      }

      id = R.id.exam_library_app_bar;
      LinearLayout examLibraryAppBar = ViewBindings.findChildViewById(rootView, id);
      if (examLibraryAppBar == null) {
        break missingId;
      }

      id = R.id.group_exam_library_tabs;
      RadioGroup groupExamLibraryTabs = ViewBindings.findChildViewById(rootView, id);
      if (groupExamLibraryTabs == null) {
        break missingId;
      }

      id = R.id.list_exam_papers;
      RecyclerView listExamPapers = ViewBindings.findChildViewById(rootView, id);
      if (listExamPapers == null) {
        break missingId;
      }

      id = R.id.scroll_exam_library_tabs;
      HorizontalScrollView scrollExamLibraryTabs = ViewBindings.findChildViewById(rootView, id);
      if (scrollExamLibraryTabs == null) {
        break missingId;
      }

      id = R.id.tv_exam_library_empty;
      TextView tvExamLibraryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvExamLibraryEmpty == null) {
        break missingId;
      }

      id = R.id.tv_exam_library_summary;
      TextView tvExamLibrarySummary = ViewBindings.findChildViewById(rootView, id);
      if (tvExamLibrarySummary == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type would
      // throw ClassCastException here rather than the missing-view error.
      return new ActivityExamLibraryBinding((ConstraintLayout) rootView, btnExamLibraryBack,
          btnExamTabCjt4, btnExamTabCjt6, btnExamTabGaokao, btnExamTabHot, btnExamTabJtestAc,
          btnExamTabJtestDe, btnExamTabJtestFg, btnExamTabMajor, btnExamTabMajor8, btnExamTabN1,
          btnExamTabN2, btnExamTabN3, btnExamTabN4, btnExamTabN5, btnExamTabPostgraduate,
          dividerExamLibrary, examLibraryAppBar, groupExamLibraryTabs, listExamPapers,
          scrollExamLibraryTabs, tvExamLibraryEmpty, tvExamLibrarySummary);
    }
    // id still holds the value set just before the failing lookup, so the message names that view,
    // in the package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
