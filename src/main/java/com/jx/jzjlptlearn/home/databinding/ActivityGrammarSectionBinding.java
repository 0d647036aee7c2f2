/*
 * Gives typed access to the grammar section screen's layout: a ConstraintLayout root with a back
 * button, an app bar, a title text and a RecyclerView of sections. Both inflate overloads and
 * direct callers go through bind, which looks up the four views in turn and builds the object only
 * when all of them are found. A missing view ends in a NullPointerException that names its
 * resource id.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Every public field is final and non-null once built, because bind throws before the private
 * constructor runs if any view is absent.
 */
public final class ActivityGrammarSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnGrammarSectionBack;

    @NonNull
    public final LinearLayout grammarSectionAppBar;

    @NonNull
    public final RecyclerView listGrammarSections;

    @NonNull
    public final TextView tvGrammarSectionTitle;

    private ActivityGrammarSectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnGrammarSectionBack, @NonNull LinearLayout grammarSectionAppBar,
            @NonNull RecyclerView listGrammarSections, @NonNull TextView tvGrammarSectionTitle) {
        this.rootView = rootView;
        this.btnGrammarSectionBack = btnGrammarSectionBack;
        this.grammarSectionAppBar = grammarSectionAppBar;
        this.listGrammarSections = listGrammarSections;
        this.tvGrammarSectionTitle = tvGrammarSectionTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGrammarSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGrammarSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent serves only to build layout params; the root is
        // added below if the caller asks for it, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_grammar_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout; its children are searched for each id, so a view with
     * the same id nested deeper than the first match will not be returned.
     */
    @NonNull
    public static ActivityGrammarSectionBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block on a missing view, keeping its id for the error message.
        int id;
        missingId: {
            // Checked in field order, so with several views absent only the first one, starting
            // with the back button, is named.
            id = R.id.btn_grammar_section_back;
            ImageButton btnGrammarSectionBack = ViewBindings.findChildViewById(rootView, id);
            if (btnGrammarSectionBack == null) {
                break missingId;
            }

            id = R.id.grammar_section_app_bar;
            LinearLayout grammarSectionAppBar = ViewBindings.findChildViewById(rootView, id);
            if (grammarSectionAppBar == null) {
                break missingId;
            }

            id = R.id.list_grammar_sections;
            RecyclerView listGrammarSections = ViewBindings.findChildViewById(rootView, id);
            if (listGrammarSections == null) {
                break missingId;
            }

            id = R.id.tv_grammar_section_title;
            TextView tvGrammarSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGrammarSectionTitle == null) {
                break missingId;
            }

            // The cast happens only after all four lookups succeed, so a root of the wrong type
            // fails here with ClassCastException.
            return new ActivityGrammarSectionBinding((ConstraintLayout) rootView, btnGrammarSectionBack,
                    grammarSectionAppBar, listGrammarSections, tvGrammarSectionTitle);
        }
        // The id left over from the failed lookup is turned into its package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
