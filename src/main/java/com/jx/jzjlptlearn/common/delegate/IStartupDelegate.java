/*
 * Declares the hooks a startup screen hands off to: initialisation that takes a Runnable, routing
 * to the next Activity, and a welcome layout id.
 */
package com.jx.jzjlptlearn.common.delegate;

import android.app.Activity;

public interface IStartupDelegate {
    void doInitAsync(Runnable runnable);
    void routeToNext(Activity activity);
    int showWelcomeLayout();
}
