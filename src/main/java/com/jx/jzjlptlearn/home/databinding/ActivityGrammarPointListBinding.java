/*
 * Binds the grammar point list screen, giving typed access to an add-to-plan button, a back
 * button, the app bar, a group labelled for plan actions, the list of points and a title text
 * view. inflate inflates activity_grammar_point_list, optionally attaches it to a parent, and
 * hands the root to bind. bind finds each view by id under the root and either builds the
 * immutable holder or throws, naming the first id it could not find.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class ActivityGrammarPointListBinding implements ViewBinding {
  /**
   * This field is private and reached through getRoot. The other fields are public and final, so
   * callers read the views directly but cannot swap them.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGrammarAddPlan;

  @NonNull
  public final ImageButton btnGrammarPointListBack;

  @NonNull
  public final LinearLayout grammarPointListAppBar;

  @NonNull
  public final LinearLayout groupGrammarPlanAction;

  @NonNull
  public final RecyclerView listGrammarPoints;

  /**
   * The title is a required TextView. The layout must keep a view under this id that is a
   * TextView, or bind fails.
   */
  @NonNull
  public final TextView tvGrammarPointListTitle;

  private ActivityGrammarPointListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGrammarAddPlan, @NonNull ImageButton btnGrammarPointListBack,
      @NonNull LinearLayout grammarPointListAppBar, @NonNull LinearLayout groupGrammarPlanAction,
      @NonNull RecyclerView listGrammarPoints, @NonNull TextView tvGrammarPointListTitle) {
    this.rootView = rootView;
    this.btnGrammarAddPlan = btnGrammarAddPlan;
    this.btnGrammarPointListBack = btnGrammarPointListBack;
    this.grammarPointListAppBar = grammarPointListAppBar;
    this.groupGrammarPlanAction = groupGrammarPlanAction;
    this.listGrammarPoints = listGrammarPoints;
    this.tvGrammarPointListTitle = tvGrammarPointListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrammarPointListBinding inflate(@NonNull LayoutInflater inflater) {
    // This form forwards a null parent and false, so the result stands alone and is not placed in
    // any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrammarPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind runs on the bare root either way.
    // Attaching happens in the next step, and only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_grammar_point_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrammarPointListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in order of id name, starting with btn_grammar_add_plan. The first null
    // breaks out with id still set to that view's id.
    missingId: {
      id = R.id.btn_grammar_add_plan;
      Button btnGrammarAddPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarAddPlan == null) {
        break missingId;
      }

      id = R.id.btn_grammar_point_list_back;
      ImageButton btnGrammarPointListBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarPointListBack == null) {
        break missingId;
      }

      id = R.id.grammar_point_list_app_bar;
      LinearLayout grammarPointListAppBar = ViewBindings.findChildViewById(rootView, id);
      if (grammarPointListAppBar == null) {
        break missingId;
      }

      id = R.id.group_grammar_plan_action;
      LinearLayout groupGrammarPlanAction = ViewBindings.findChildViewById(rootView, id);
      if (groupGrammarPlanAction == null) {
        break missingId;
      }

      id = R.id.list_grammar_points;
      RecyclerView listGrammarPoints = ViewBindings.findChildViewById(rootView, id);
      if (listGrammarPoints == null) {
        break missingId;
      }

      id = R.id.tv_grammar_point_list_title;
      TextView tvGrammarPointListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarPointListTitle == null) {
        break missingId;
      }

      // Every local here has passed its null check, so the constructor receives only non-null
      // views. The ConstraintLayout cast is the one check left.
      return new ActivityGrammarPointListBinding((ConstraintLayout) rootView, btnGrammarAddPlan,
          btnGrammarPointListBack, grammarPointListAppBar, groupGrammarPlanAction,
          listGrammarPoints, tvGrammarPointListTitle);
    }
    // The numeric id is turned into its resource name, so the NullPointerException message shows
    // which layout entry is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
