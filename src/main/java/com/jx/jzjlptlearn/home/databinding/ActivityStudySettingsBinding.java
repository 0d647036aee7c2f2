/*
 * Wraps the activity_study_settings layout and exposes its root LinearLayout plus seventeen child
 * views as final fields: a save button and a back button, two EditTexts, nine CheckBoxes (one for
 * each pairing of N1–N3 with High, Medium and Low) and four TextViews. Instances come only from
 * bind, which both inflate overloads call after inflating. bind looks up every view by id and
 * either builds the binding or throws, naming the first missing id.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * Keeps no state but view references; reading the inputs, checking them and showing errors through
 * these fields is left to the caller.
 */
public final class ActivityStudySettingsBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSettingsSave;

    @NonNull
    public final ImageButton btnStudySettingsBack;

    @NonNull
    public final EditText inputSettingsJlptDaily;

    @NonNull
    public final EditText inputSettingsKanaDaily;

    /**
     * The nine CheckBoxes are separate fields with no grouping here, so nothing in this class
     * stops several of them being checked at once.
     */
    @NonNull
    public final CheckBox optionSettingsN1High;

    @NonNull
    public final CheckBox optionSettingsN1Low;

    @NonNull
    public final CheckBox optionSettingsN1Medium;

    @NonNull
    public final CheckBox optionSettingsN2High;

    @NonNull
    public final CheckBox optionSettingsN2Low;

    @NonNull
    public final CheckBox optionSettingsN2Medium;

    @NonNull
    public final CheckBox optionSettingsN3High;

    @NonNull
    public final CheckBox optionSettingsN3Low;

    @NonNull
    public final CheckBox optionSettingsN3Medium;

    @NonNull
    public final TextView tvSettingsFrequencyError;

    @NonNull
    public final TextView tvSettingsJlptError;

    @NonNull
    public final TextView tvSettingsKanaError;

    @NonNull
    public final TextView tvSettingsSaveStatus;

    /**
     * Private; the only caller is bind, after every lookup has succeeded, so each field is
     * non-null as annotated. Arguments must follow the parameter order, since nine of them are
     * CheckBoxes and a swap would still compile.
     */
    private ActivityStudySettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSettingsSave, @NonNull ImageButton btnStudySettingsBack, @NonNull EditText inputSettingsJlptDaily, @NonNull EditText inputSettingsKanaDaily, @NonNull CheckBox optionSettingsN1High, @NonNull CheckBox optionSettingsN1Low, @NonNull CheckBox optionSettingsN1Medium, @NonNull CheckBox optionSettingsN2High, @NonNull CheckBox optionSettingsN2Low, @NonNull CheckBox optionSettingsN2Medium, @NonNull CheckBox optionSettingsN3High, @NonNull CheckBox optionSettingsN3Low, @NonNull CheckBox optionSettingsN3Medium, @NonNull TextView tvSettingsFrequencyError, @NonNull TextView tvSettingsJlptError, @NonNull TextView tvSettingsKanaError, @NonNull TextView tvSettingsSaveStatus) {
        this.rootView = rootView;
        this.btnSettingsSave = btnSettingsSave;
        this.btnStudySettingsBack = btnStudySettingsBack;
        this.inputSettingsJlptDaily = inputSettingsJlptDaily;
        this.inputSettingsKanaDaily = inputSettingsKanaDaily;
        this.optionSettingsN1High = optionSettingsN1High;
        this.optionSettingsN1Low = optionSettingsN1Low;
        this.optionSettingsN1Medium = optionSettingsN1Medium;
        this.optionSettingsN2High = optionSettingsN2High;
        this.optionSettingsN2Low = optionSettingsN2Low;
        this.optionSettingsN2Medium = optionSettingsN2Medium;
        this.optionSettingsN3High = optionSettingsN3High;
        this.optionSettingsN3Low = optionSettingsN3Low;
        this.optionSettingsN3Medium = optionSettingsN3Medium;
        this.tvSettingsFrequencyError = tvSettingsFrequencyError;
        this.tvSettingsJlptError = tvSettingsJlptError;
        this.tvSettingsKanaError = tvSettingsKanaError;
        this.tvSettingsSaveStatus = tvSettingsSaveStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach, so the root's layout_ attributes get
     * no LayoutParams.
     */
    @NonNull
    public static ActivityStudySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStudySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams for that
        // parent while still returning the layout's own root, which is what bind needs; the add,
        // if requested, follows. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_study_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree that holds all seventeen ids under a LinearLayout root, whether or
     * not inflate made it.
     */
    @NonNull
    public static ActivityStudySettingsBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            // Each step sets id before its lookup, so a break leaves id naming the missing view;
            // the lookups stop at the first null.
            id = R.id.btn_settings_save;
            Button btnSettingsSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSettingsSave == null) {
                break missingId;
            }

            id = R.id.btn_study_settings_back;
            ImageButton btnStudySettingsBack = ViewBindings.findChildViewById(rootView, id);
            if (btnStudySettingsBack == null) {
                break missingId;
            }

            id = R.id.input_settings_jlpt_daily;
            EditText inputSettingsJlptDaily = ViewBindings.findChildViewById(rootView, id);
            if (inputSettingsJlptDaily == null) {
                break missingId;
            }

            id = R.id.input_settings_kana_daily;
            EditText inputSettingsKanaDaily = ViewBindings.findChildViewById(rootView, id);
            if (inputSettingsKanaDaily == null) {
                break missingId;
            }

            // Example: if option_settings_n1_high is absent, the four views before it are found,
            // this lookup returns null, and the break carries R.id.option_settings_n1_high to the
            // throw, leaving the other twelve unsearched.
            id = R.id.option_settings_n1_high;
            CheckBox optionSettingsN1High = ViewBindings.findChildViewById(rootView, id);
            if (optionSettingsN1High == null) {
                break missingId;
            }

            id = R.id.option_settings_n1_low;
            CheckBox optionSettingsN1Low = ViewBindings.findChildViewById(rootView, id);
            if (optionSettingsN1Low == null) {
                break missingId;
            }

            id = R.id.option_settings_n1_medium;
            CheckBox optionSettingsN1Medium = ViewBindings.findChildViewById(rootView, id);
            if (optionSettingsN1Medium == null) {
                break missingId;
            }

            id = R.id.option_settings_n2_high;
            CheckBox optionSettingsN2High = ViewBindings.findChildViewById(rootView, id);
            if (optionSettingsN2High == null) {
                break missingId;
            }

            id = R.id.option_settings_n2_low;
            CheckBox optionSettingsN2Low = ViewBindings.findChildViewById(rootView, id);
            if (optionSettingsN2Low == null) {
                break missingId;
            }

            id = R.id.option_settings_n2_medium;
            CheckBox optionSettingsN2Medium = ViewBindings.findChildViewById(rootView, id);
            if (optionSettingsN2Medium == null) {
                break missingId;
            }

            id = R.id.option_settings_n3_high;
            CheckBox optionSettingsN3High = ViewBindings.findChildViewById(rootView, id);
            if (optionSettingsN3High == null) {
                break missingId;
            }

            id = R.id.option_settings_n3_low;
            CheckBox optionSettingsN3Low = ViewBindings.findChildViewById(rootView, id);
            if (optionSettingsN3Low == null) {
                break missingId;
            }

            id = R.id.option_settings_n3_medium;
            CheckBox optionSettingsN3Medium = ViewBindings.findChildViewById(rootView, id);
            if (optionSettingsN3Medium == null) {
                break missingId;
            }

            id = R.id.tv_settings_frequency_error;
            TextView tvSettingsFrequencyError = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsFrequencyError == null) {
                break missingId;
            }

            id = R.id.tv_settings_jlpt_error;
            TextView tvSettingsJlptError = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsJlptError == null) {
                break missingId;
            }

            id = R.id.tv_settings_kana_error;
            TextView tvSettingsKanaError = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsKanaError == null) {
                break missingId;
            }

            id = R.id.tv_settings_save_status;
            TextView tvSettingsSaveStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsSaveStatus == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the LinearLayout cast comes last, so a
            // missing child is reported ahead of a root of the wrong type.
            return new ActivityStudySettingsBinding((LinearLayout) rootView, btnSettingsSave, btnStudySettingsBack, inputSettingsJlptDaily, inputSettingsKanaDaily, optionSettingsN1High, optionSettingsN1Low, optionSettingsN1Medium, optionSettingsN2High, optionSettingsN2Low, optionSettingsN2Medium, optionSettingsN3High, optionSettingsN3Low, optionSettingsN3Medium, tvSettingsFrequencyError, tvSettingsJlptError, tvSettingsKanaError, tvSettingsSaveStatus);
        }
        // Reached only through a break; the resource name, of the form package:id/entry, makes the
        // message readable where the raw int would not be.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown to the caller of bind or inflate, so a mismatch between the layout and this
        // binding shows up when the screen's views are bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
