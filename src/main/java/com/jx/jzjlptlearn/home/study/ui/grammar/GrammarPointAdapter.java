package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.view.LayoutInflater;

/**
 * Lists grammar points in the same rows as the search results; a tap hands the point to the
 * listener.
 */
final class GrammarPointAdapter extends GrammarSearchResultAdapter {

    GrammarPointAdapter(LayoutInflater inflater, Listener listener) {
        super(inflater, listener);
    }
}
