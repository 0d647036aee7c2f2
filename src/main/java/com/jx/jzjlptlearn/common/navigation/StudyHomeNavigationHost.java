/*
 * Declares one callback that a host implements to open review from the home screen.
 */
package com.jx.jzjlptlearn.common.navigation;

public interface StudyHomeNavigationHost {
    void openReviewFromHome();
}
