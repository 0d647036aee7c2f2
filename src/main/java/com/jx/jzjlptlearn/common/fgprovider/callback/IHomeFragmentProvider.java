/*
 * Supplies the six Fragment instances for the home sections, so callers can obtain them without
 * depending on their concrete classes.
 */
package com.jx.jzjlptlearn.common.fgprovider.callback;

import androidx.fragment.app.Fragment;

public interface IHomeFragmentProvider {
    Fragment getMainFragment();
    Fragment getFileFragment();
    Fragment getGrammarFragment();
    Fragment getExamFragment();
    Fragment getQueueFragment();
    Fragment getPersonalFragment();
}
