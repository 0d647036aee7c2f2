/*
 * Holds typed references to every required view of the grammar library screen: a back button, a
 * set of RadioButton tabs with their RadioGroup and HorizontalScrollView, a divider, the app bar
 * and the book list. inflate builds the tree from activity_grammar_library and passes its root to
 * bind. bind looks up each id under that root and builds the holder only once all lookups succeed.
 * Because the constructor is private and bind fails fast, any instance a caller holds has all
 * fields non-null.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class ActivityGrammarLibraryBinding implements ViewBinding {
  /**
   * The field is kept as ConstraintLayout, so getRoot returns that narrower type rather than the
   * plain View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnGrammarLibraryBack;

  /**
   * Each tab RadioButton is resolved separately by its own id. This class keeps no record of which
   * tab is checked, so callers read that state from the views.
   */
  @NonNull
  public final RadioButton btnGrammarTabHighSchool;

  @NonNull
  public final RadioButton btnGrammarTabHot;

  @NonNull
  public final RadioButton btnGrammarTabJlpt;

  @NonNull
  public final RadioButton btnGrammarTabJtest;

  @NonNull
  public final RadioButton btnGrammarTabMinna;

  @NonNull
  public final RadioButton btnGrammarTabNss;

  @NonNull
  public final RadioButton btnGrammarTabStandard;

  @NonNull
  public final RadioButton btnGrammarTabUniversity;

  /**
   * The divider is typed as plain View, so bind accepts any widget class under that id. The other
   * fields are narrower, and a widget of the wrong type under their ids fails with a
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final View dividerGrammarLibrary;

  @NonNull
  public final LinearLayout grammarLibraryAppBar;

  @NonNull
  public final RadioGroup groupGrammarTabs;

  @NonNull
  public final RecyclerView listGrammarBooks;

  @NonNull
  public final HorizontalScrollView scrollGrammarTabs;

  /**
   * The constructor only stores references. Its sole caller is bind, which has already rejected
   * null for every argument.
   */
  private ActivityGrammarLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnGrammarLibraryBack,
      @NonNull RadioButton btnGrammarTabHighSchool, @NonNull RadioButton btnGrammarTabHot,
      @NonNull RadioButton btnGrammarTabJlpt, @NonNull RadioButton btnGrammarTabJtest,
      @NonNull RadioButton btnGrammarTabMinna, @NonNull RadioButton btnGrammarTabNss,
      @NonNull RadioButton btnGrammarTabStandard, @NonNull RadioButton btnGrammarTabUniversity,
      @NonNull View dividerGrammarLibrary, @NonNull LinearLayout grammarLibraryAppBar,
      @NonNull RadioGroup groupGrammarTabs, @NonNull RecyclerView listGrammarBooks,
      @NonNull HorizontalScrollView scrollGrammarTabs) {
    this.rootView = rootView;
    this.btnGrammarLibraryBack = btnGrammarLibraryBack;
    this.btnGrammarTabHighSchool = btnGrammarTabHighSchool;
    this.btnGrammarTabHot = btnGrammarTabHot;
    this.btnGrammarTabJlpt = btnGrammarTabJlpt;
    this.btnGrammarTabJtest = btnGrammarTabJtest;
    this.btnGrammarTabMinna = btnGrammarTabMinna;
    this.btnGrammarTabNss = btnGrammarTabNss;
    this.btnGrammarTabStandard = btnGrammarTabStandard;
    this.btnGrammarTabUniversity = btnGrammarTabUniversity;
    this.dividerGrammarLibrary = dividerGrammarLibrary;
    this.grammarLibraryAppBar = grammarLibraryAppBar;
    this.groupGrammarTabs = groupGrammarTabs;
    this.listGrammarBooks = listGrammarBooks;
    this.scrollGrammarTabs = scrollGrammarTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrammarLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root gets no layout params from a container and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrammarLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so parent only supplies layout params. When attachToParent is
    // true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_grammar_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any inflated root, not only one from inflate, as long as that root is a
   * ConstraintLayout and contains every id below.
   */
  @NonNull
  public static ActivityGrammarLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are checked in order of their names. For example, if the layout lacked both
    // btn_grammar_tab_hot and list_grammar_books, the thrown message would name
    // btn_grammar_tab_hot, because it is checked first and the break skips the rest.
    missingId: {
      id = R.id.btn_grammar_library_back;
      ImageButton btnGrammarLibraryBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarLibraryBack == null) {
        break missingId;
      }

      id = R.id.btn_grammar_tab_high_school;
      RadioButton btnGrammarTabHighSchool = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarTabHighSchool == null) {
        break missingId;
      }

      id = R.id.btn_grammar_tab_hot;
      RadioButton btnGrammarTabHot = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarTabHot == null) {
        break missingId;
      }

      id = R.id.btn_grammar_tab_jlpt;
      RadioButton btnGrammarTabJlpt = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarTabJlpt == null) {
        break missingId;
      }

      id = R.id.btn_grammar_tab_jtest;
      RadioButton btnGrammarTabJtest = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarTabJtest == null) {
        break missingId;
      }

      id = R.id.btn_grammar_tab_minna;
      RadioButton btnGrammarTabMinna = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarTabMinna == null) {
        break missingId;
      }

      id = R.id.btn_grammar_tab_nss;
      RadioButton btnGrammarTabNss = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarTabNss == null) {
        break missingId;
      }

      id = R.id.btn_grammar_tab_standard;
      RadioButton btnGrammarTabStandard = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarTabStandard == null) {
        break missingId;
      }

      id = R.id.btn_grammar_tab_university;
      RadioButton btnGrammarTabUniversity = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarTabUniversity == null) {
        break missingId;
      }

      id = R.id.divider_grammar_library;
      View dividerGrammarLibrary = ViewBindings.findChildViewById(rootView, id);
      if (dividerGrammarLibrary == null) {
        break missingId;
      }

      id = R.id.grammar_library_app_bar;
      LinearLayout grammarLibraryAppBar = ViewBindings.findChildViewById(rootView, id);
      if (grammarLibraryAppBar == null) {
        break missingId;
      }

      id = R.id.group_grammar_tabs;
      RadioGroup groupGrammarTabs = ViewBindings.findChildViewById(rootView, id);
      if (groupGrammarTabs == null) {
        break missingId;
      }

      id = R.id.list_grammar_books;
      RecyclerView listGrammarBooks = ViewBindings.findChildViewById(rootView, id);
      if (listGrammarBooks == null) {
        break missingId;
      }

      id = R.id.scroll_grammar_tabs;
      HorizontalScrollView scrollGrammarTabs = ViewBindings.findChildViewById(rootView, id);
      if (scrollGrammarTabs == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup has succeeded, so a missing
      // id is reported before a wrong root type.
      return new ActivityGrammarLibraryBinding((ConstraintLayout) rootView, btnGrammarLibraryBack,
          btnGrammarTabHighSchool, btnGrammarTabHot, btnGrammarTabJlpt, btnGrammarTabJtest,
          btnGrammarTabMinna, btnGrammarTabNss, btnGrammarTabStandard, btnGrammarTabUniversity,
          dividerGrammarLibrary, grammarLibraryAppBar, groupGrammarTabs, listGrammarBooks,
          scrollGrammarTabs);
    }
    // The resource name is appended to a fixed prefix. A NullPointerException is used rather than
    // a return value, so a layout missing a view cannot yield a half-filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
