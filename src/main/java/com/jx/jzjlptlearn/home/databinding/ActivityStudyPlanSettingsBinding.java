/*
 * Wraps the activity_study_plan_settings layout so callers get typed references to its root
 * ConstraintLayout and eighteen child views instead of looking each up by id. Both inflate
 * overloads end in bind, which is the only place that creates an instance. bind looks up every
 * view and then either passes them all to the private constructor or throws, naming the first id
 * it could not find. The fields are final and set once, so a binding always refers to a single
 * inflated tree.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * Holds no state beyond the view references and changes no view itself, so text, values and
 * listeners are set by callers through the public fields.
 */
public final class ActivityStudyPlanSettingsBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object, and it
     * is the view a caller attaches to a window or parent.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageButton btnPlanSettingsBack;

    @NonNull public final AppCompatTextView btnPlanSettingsChangeBook;

    @NonNull public final Button btnPlanSettingsConfirm;

    @NonNull public final AppCompatTextView btnPlanSettingsReset;

    @NonNull public final ConstraintLayout cardPlanSettingsBook;

    @NonNull public final View dividerPlanSettingsBookActions;

    @NonNull public final LinearLayout groupPlanSettingsBookActions;

    @NonNull public final LinearLayout groupPlanSettingsBottomAction;

    @NonNull public final ImageView imagePlanSettingsBook;

    /**
     * Neither picker is given a range or value by this class; whoever uses the binding sets those
     * after bind returns.
     */
    @NonNull public final NumberPicker pickerPlanDailyCount;

    @NonNull public final NumberPicker pickerPlanDays;

    @NonNull public final LinearLayout planSettingsAppBar;

    @NonNull public final LinearLayout scrollPlanSettings;

    @NonNull public final TextView tvPlanSettingsBookProgress;

    @NonNull public final TextView tvPlanSettingsBookTitle;

    @NonNull public final TextView tvPlanSettingsBookTotal;

    @NonNull public final TextView tvPlanSettingsCompletion;

    @NonNull public final TextView tvPlanSettingsError;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null; parameter order must match the argument list in bind, since several parameters
     * share a type and a swap would still compile.
     */
    private ActivityStudyPlanSettingsBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ImageButton btnPlanSettingsBack, @NonNull AppCompatTextView btnPlanSettingsChangeBook,
                                             @NonNull Button btnPlanSettingsConfirm, @NonNull AppCompatTextView btnPlanSettingsReset,
                                             @NonNull ConstraintLayout cardPlanSettingsBook, @NonNull View dividerPlanSettingsBookActions,
                                             @NonNull LinearLayout groupPlanSettingsBookActions,
                                             @NonNull LinearLayout groupPlanSettingsBottomAction, @NonNull ImageView imagePlanSettingsBook,
                                             @NonNull NumberPicker pickerPlanDailyCount, @NonNull NumberPicker pickerPlanDays,
                                             @NonNull LinearLayout planSettingsAppBar, @NonNull LinearLayout scrollPlanSettings,
                                             @NonNull TextView tvPlanSettingsBookProgress, @NonNull TextView tvPlanSettingsBookTitle,
                                             @NonNull TextView tvPlanSettingsBookTotal, @NonNull TextView tvPlanSettingsCompletion,
                                             @NonNull TextView tvPlanSettingsError) {
        this.rootView = rootView;
        this.btnPlanSettingsBack = btnPlanSettingsBack;
        this.btnPlanSettingsChangeBook = btnPlanSettingsChangeBook;
        this.btnPlanSettingsConfirm = btnPlanSettingsConfirm;
        this.btnPlanSettingsReset = btnPlanSettingsReset;
        this.cardPlanSettingsBook = cardPlanSettingsBook;
        this.dividerPlanSettingsBookActions = dividerPlanSettingsBookActions;
        this.groupPlanSettingsBookActions = groupPlanSettingsBookActions;
        this.groupPlanSettingsBottomAction = groupPlanSettingsBottomAction;
        this.imagePlanSettingsBook = imagePlanSettingsBook;
        this.pickerPlanDailyCount = pickerPlanDailyCount;
        this.pickerPlanDays = pickerPlanDays;
        this.planSettingsAppBar = planSettingsAppBar;
        this.scrollPlanSettings = scrollPlanSettings;
        this.tvPlanSettingsBookProgress = tvPlanSettingsBookProgress;
        this.tvPlanSettingsBookTitle = tvPlanSettingsBookTitle;
        this.tvPlanSettingsBookTotal = tvPlanSettingsBookTotal;
        this.tvPlanSettingsCompletion = tvPlanSettingsCompletion;
        this.tvPlanSettingsError = tvPlanSettingsError;
    }

    /**
     * Satisfies ViewBinding by returning the one root object held since construction.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the root are not turned into
     * LayoutParams by the inflater.
     */
    @NonNull
    public static ActivityStudyPlanSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStudyPlanSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater still builds LayoutParams
        // suited to it, while returning the layout's own root rather than the parent; bind needs
        // that root, and the attach is then done separately by addView.
        View root = inflater.inflate(R.layout.activity_study_plan_settings, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree that holds every id below and has a ConstraintLayout root, whether or
     * not inflate produced it; a root of another type throws ClassCastException at the final cast.
     */
    @NonNull
    public static ActivityStudyPlanSettingsBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            // Lookups run in field order, and id is reassigned before each one, so at any break it
            // names the view just found missing and the later ids are never checked.
            id = R.id.btn_plan_settings_back;
            ImageButton btnPlanSettingsBack = ViewBindings.findChildViewById(rootView, id);
            if (btnPlanSettingsBack == null) {
                break missingId;
            }

            id = R.id.btn_plan_settings_change_book;
            AppCompatTextView btnPlanSettingsChangeBook = ViewBindings.findChildViewById(rootView, id);
            if (btnPlanSettingsChangeBook == null) {
                break missingId;
            }

            id = R.id.btn_plan_settings_confirm;
            Button btnPlanSettingsConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnPlanSettingsConfirm == null) {
                break missingId;
            }

            id = R.id.btn_plan_settings_reset;
            AppCompatTextView btnPlanSettingsReset = ViewBindings.findChildViewById(rootView, id);
            if (btnPlanSettingsReset == null) {
                break missingId;
            }

            id = R.id.card_plan_settings_book;
            ConstraintLayout cardPlanSettingsBook = ViewBindings.findChildViewById(rootView, id);
            if (cardPlanSettingsBook == null) {
                break missingId;
            }

            id = R.id.divider_plan_settings_book_actions;
            View dividerPlanSettingsBookActions = ViewBindings.findChildViewById(rootView, id);
            if (dividerPlanSettingsBookActions == null) {
                break missingId;
            }

            id = R.id.group_plan_settings_book_actions;
            LinearLayout groupPlanSettingsBookActions = ViewBindings.findChildViewById(rootView, id);
            if (groupPlanSettingsBookActions == null) {
                break missingId;
            }

            id = R.id.group_plan_settings_bottom_action;
            LinearLayout groupPlanSettingsBottomAction = ViewBindings.findChildViewById(rootView, id);
            if (groupPlanSettingsBottomAction == null) {
                break missingId;
            }

            id = R.id.image_plan_settings_book;
            ImageView imagePlanSettingsBook = ViewBindings.findChildViewById(rootView, id);
            if (imagePlanSettingsBook == null) {
                break missingId;
            }

            // Example: if the layout lacks picker_plan_daily_count, the first nine lookups
            // succeed, this one returns null, id still holds R.id.picker_plan_daily_count, and
            // control jumps to the throw without looking up picker_plan_days.
            id = R.id.picker_plan_daily_count;
            NumberPicker pickerPlanDailyCount = ViewBindings.findChildViewById(rootView, id);
            if (pickerPlanDailyCount == null) {
                break missingId;
            }

            id = R.id.picker_plan_days;
            NumberPicker pickerPlanDays = ViewBindings.findChildViewById(rootView, id);
            if (pickerPlanDays == null) {
                break missingId;
            }

            id = R.id.plan_settings_app_bar;
            LinearLayout planSettingsAppBar = ViewBindings.findChildViewById(rootView, id);
            if (planSettingsAppBar == null) {
                break missingId;
            }

            id = R.id.scroll_plan_settings;
            LinearLayout scrollPlanSettings = ViewBindings.findChildViewById(rootView, id);
            if (scrollPlanSettings == null) {
                break missingId;
            }

            id = R.id.tv_plan_settings_book_progress;
            TextView tvPlanSettingsBookProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanSettingsBookProgress == null) {
                break missingId;
            }

            id = R.id.tv_plan_settings_book_title;
            TextView tvPlanSettingsBookTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanSettingsBookTitle == null) {
                break missingId;
            }

            id = R.id.tv_plan_settings_book_total;
            TextView tvPlanSettingsBookTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanSettingsBookTotal == null) {
                break missingId;
            }

            id = R.id.tv_plan_settings_completion;
            TextView tvPlanSettingsCompletion = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanSettingsCompletion == null) {
                break missingId;
            }

            id = R.id.tv_plan_settings_error;
            TextView tvPlanSettingsError = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanSettingsError == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups found a view; the root is cast here, after
            // the lookups, so a missing child is reported before a root of the wrong type.
            return new ActivityStudyPlanSettingsBinding((ConstraintLayout) rootView,
                    btnPlanSettingsBack, btnPlanSettingsChangeBook, btnPlanSettingsConfirm,
                    btnPlanSettingsReset, cardPlanSettingsBook, dividerPlanSettingsBookActions,
                    groupPlanSettingsBookActions, groupPlanSettingsBottomAction, imagePlanSettingsBook,
                    pickerPlanDailyCount, pickerPlanDays, planSettingsAppBar, scrollPlanSettings,
                    tvPlanSettingsBookProgress, tvPlanSettingsBookTitle, tvPlanSettingsBookTotal,
                    tvPlanSettingsCompletion, tvPlanSettingsError);
        }
        // Runs only after a break; getResourceName turns the numeric id into a readable name of
        // the form package:id/entry. The local shares its name with the label without conflict,
        // because Java keeps labels and variables apart.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing here catches this exception, so it reaches the caller of bind or inflate. A
        // layout and binding that are out of step therefore fail when the binding is created, not
        // when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
