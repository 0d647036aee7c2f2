/*
 * Implements the home fragment provider by building a new fragment on every call, one for each
 * home page: main, file, grammar, exam, personal and queue. Nothing is cached, so each caller gets
 * a fresh instance it owns and attaches itself.
 */
package com.jx.jzjlptlearn.home.provider;

import androidx.fragment.app.Fragment;

import com.jx.jzjlptlearn.common.fgprovider.callback.IHomeFragmentProvider;
import com.jx.jzjlptlearn.home.file.FragmentFile;
import com.jx.jzjlptlearn.home.main.FragmentMain;
import com.jx.jzjlptlearn.home.personal.FragmentPersonal;
import com.jx.jzjlptlearn.home.study.ui.exam.ExamHomeFragment;
import com.jx.jzjlptlearn.home.study.ui.grammar.GrammarHomeFragment;
import com.jx.jzjlptlearn.home.study.ui.review.ReviewFragment;

/**
 * @classFunction: 主页布局提供实现路由
 **/
public class HomeFragmentProviderImpl implements IHomeFragmentProvider {
    @Override
    public Fragment getMainFragment() {
        return new FragmentMain();
    }

    @Override
    public Fragment getFileFragment() {
        return new FragmentFile();
    }

    @Override
    public Fragment getGrammarFragment() {
        return new GrammarHomeFragment();
    }

    @Override
    public Fragment getExamFragment() {
        return new ExamHomeFragment();
    }

    @Override
    public Fragment getPersonalFragment() {
        return new FragmentPersonal();
    }

    /**
     * The queue slot is answered with the review fragment.
     */
    @Override
    public Fragment getQueueFragment() {
        return new ReviewFragment();
    }
}
