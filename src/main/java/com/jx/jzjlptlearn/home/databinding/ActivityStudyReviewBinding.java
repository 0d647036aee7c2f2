/*
 * Binds the activity_study_review layout, whose root FrameLayout is itself the only view exposed,
 * so bind does no child lookups and cannot fail on a missing id.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jx.jzjlptlearn.home.R;

public final class ActivityStudyReviewBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    /**
     * Same object as rootView, because bind casts the single root view for both fields; the root
     * is the container.
     */
    @NonNull public final FrameLayout studyReviewFragmentContainer;

    private ActivityStudyReviewBinding(@NonNull FrameLayout rootView,
                                       @NonNull FrameLayout studyReviewFragmentContainer) {
        this.rootView = rootView;
        this.studyReviewFragmentContainer = studyReviewFragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStudyReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStudyReviewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_study_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStudyReviewBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a binding with null fields would be
        // built; instead, a null root throws an exception naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout studyReviewFragmentContainer = (FrameLayout) rootView;

        return new ActivityStudyReviewBinding((FrameLayout) rootView, studyReviewFragmentContainer);
    }
}
