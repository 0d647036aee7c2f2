/*
 * Gives typed access to the data source and license screen's layout: a LinearLayout root with back
 * and retry buttons, loading, error and scrolling content containers, and text views for font,
 * license and kana license details. The inflate overloads create the tree and pass it to bind,
 * which also serves callers holding an inflated view. Bind resolves sixteen ids in order and
 * builds the object only when all of them are found. The seventeenth field is the root itself. The
 * binding sets no text or visibility; callers fill the text views and switch between the three
 * containers.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * All seventeen public fields are final and non-null once built, since bind throws before the
 * constructor if any lookup fails.
 */
public final class ActivityStudyDataSourceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnStudyAboutBack;

    @NonNull
    public final Button btnStudyAboutRetry;

    @NonNull
    public final ScrollView studyAboutContent;

    @NonNull
    public final LinearLayout studyAboutError;

    @NonNull
    public final LinearLayout studyAboutLoading;

    /**
     * This field and rootView hold the same LinearLayout, because bind assigns the root itself
     * here instead of searching for a child.
     */
    @NonNull
    public final LinearLayout studyLicenseRoot;

    @NonNull
    public final TextView tvFontLicense;

    @NonNull
    public final TextView tvFontName;

    @NonNull
    public final TextView tvFontUrl;

    @NonNull
    public final TextView tvKanaLicenseNotes;

    @NonNull
    public final TextView tvKanaLicenseStatus;

    @NonNull
    public final TextView tvLicenseAuthor;

    @NonNull
    public final TextView tvLicenseModification;

    @NonNull
    public final TextView tvLicenseName;

    @NonNull
    public final TextView tvLicenseSource;

    @NonNull
    public final TextView tvLicenseUrl;

    @NonNull
    public final TextView tvLicenseVersion;

    /**
     * Private; the argument order must match the call at the end of bind, where studyLicenseRoot
     * is the root view passed a second time.
     */
    private ActivityStudyDataSourceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnStudyAboutBack, @NonNull Button btnStudyAboutRetry,
            @NonNull ScrollView studyAboutContent, @NonNull LinearLayout studyAboutError,
            @NonNull LinearLayout studyAboutLoading, @NonNull LinearLayout studyLicenseRoot,
            @NonNull TextView tvFontLicense, @NonNull TextView tvFontName, @NonNull TextView tvFontUrl,
            @NonNull TextView tvKanaLicenseNotes, @NonNull TextView tvKanaLicenseStatus,
            @NonNull TextView tvLicenseAuthor, @NonNull TextView tvLicenseModification,
            @NonNull TextView tvLicenseName, @NonNull TextView tvLicenseSource, @NonNull TextView tvLicenseUrl,
            @NonNull TextView tvLicenseVersion) {
        this.rootView = rootView;
        this.btnStudyAboutBack = btnStudyAboutBack;
        this.btnStudyAboutRetry = btnStudyAboutRetry;
        this.studyAboutContent = studyAboutContent;
        this.studyAboutError = studyAboutError;
        this.studyAboutLoading = studyAboutLoading;
        this.studyLicenseRoot = studyLicenseRoot;
        this.tvFontLicense = tvFontLicense;
        this.tvFontName = tvFontName;
        this.tvFontUrl = tvFontUrl;
        this.tvKanaLicenseNotes = tvKanaLicenseNotes;
        this.tvKanaLicenseStatus = tvKanaLicenseStatus;
        this.tvLicenseAuthor = tvLicenseAuthor;
        this.tvLicenseModification = tvLicenseModification;
        this.tvLicenseName = tvLicenseName;
        this.tvLicenseSource = tvLicenseSource;
        this.tvLicenseUrl = tvLicenseUrl;
        this.tvLicenseVersion = tvLicenseVersion;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStudyDataSourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStudyDataSourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching happens in the next
        // step.
        View root = inflater.inflate(R.layout.activity_study_data_source, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent has to be non-null or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view must be a LinearLayout, because it is cast both to fill studyLicenseRoot and for
     * the constructor call.
     */
    @NonNull
    public static ActivityStudyDataSourceBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block on a missing view, keeping its id for the error message.
        int id;
        missingId: {
            // Lookups run in field order, so when several views are absent the message names the
            // first one, starting with btn_study_about_back.
            id = R.id.btn_study_about_back;
            ImageButton btnStudyAboutBack = ViewBindings.findChildViewById(rootView, id);
            if (btnStudyAboutBack == null) {
                break missingId;
            }

            id = R.id.btn_study_about_retry;
            Button btnStudyAboutRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnStudyAboutRetry == null) {
                break missingId;
            }

            id = R.id.study_about_content;
            ScrollView studyAboutContent = ViewBindings.findChildViewById(rootView, id);
            if (studyAboutContent == null) {
                break missingId;
            }

            id = R.id.study_about_error;
            LinearLayout studyAboutError = ViewBindings.findChildViewById(rootView, id);
            if (studyAboutError == null) {
                break missingId;
            }

            id = R.id.study_about_loading;
            LinearLayout studyAboutLoading = ViewBindings.findChildViewById(rootView, id);
            if (studyAboutLoading == null) {
                break missingId;
            }

            // findChildViewById only searches the root's children, never the root, so the root's
            // own id could not be found that way; the cast also means a wrong root type fails
            // here, partway through the lookups.
            LinearLayout studyLicenseRoot = (LinearLayout) rootView;

            // The text views that follow are each required; a layout lacking any one of them, even
            // if the screen never fills it, makes bind throw.
            id = R.id.tv_font_license;
            TextView tvFontLicense = ViewBindings.findChildViewById(rootView, id);
            if (tvFontLicense == null) {
                break missingId;
            }

            id = R.id.tv_font_name;
            TextView tvFontName = ViewBindings.findChildViewById(rootView, id);
            if (tvFontName == null) {
                break missingId;
            }

            id = R.id.tv_font_url;
            TextView tvFontUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvFontUrl == null) {
                break missingId;
            }

            id = R.id.tv_kana_license_notes;
            TextView tvKanaLicenseNotes = ViewBindings.findChildViewById(rootView, id);
            if (tvKanaLicenseNotes == null) {
                break missingId;
            }

            id = R.id.tv_kana_license_status;
            TextView tvKanaLicenseStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvKanaLicenseStatus == null) {
                break missingId;
            }

            id = R.id.tv_license_author;
            TextView tvLicenseAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseAuthor == null) {
                break missingId;
            }

            id = R.id.tv_license_modification;
            TextView tvLicenseModification = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseModification == null) {
                break missingId;
            }

            id = R.id.tv_license_name;
            TextView tvLicenseName = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseName == null) {
                break missingId;
            }

            id = R.id.tv_license_source;
            TextView tvLicenseSource = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseSource == null) {
                break missingId;
            }

            id = R.id.tv_license_url;
            TextView tvLicenseUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseUrl == null) {
                break missingId;
            }

            id = R.id.tv_license_version;
            TextView tvLicenseVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseVersion == null) {
                break missingId;
            }

            // Passes the same LinearLayout twice, as rootView and as studyLicenseRoot, so getRoot
            // and that field refer to one object.
            return new ActivityStudyDataSourceBinding((LinearLayout) rootView, btnStudyAboutBack,
                    btnStudyAboutRetry, studyAboutContent, studyAboutError, studyAboutLoading,
                    studyLicenseRoot, tvFontLicense, tvFontName, tvFontUrl, tvKanaLicenseNotes,
                    tvKanaLicenseStatus, tvLicenseAuthor, tvLicenseModification, tvLicenseName,
                    tvLicenseSource, tvLicenseUrl, tvLicenseVersion);
        }
        // Only reached through a break; id holds the last id that was tried, which getResourceName
        // renders as package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
