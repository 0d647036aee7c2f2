/*
 * Provides one shared RxJava scheduler for the Android main thread: work already on the main
 * looper runs at once, and work from other threads is posted to a main-thread handler.
 */
package com.jx.jzjlptlearn.home.study.ui;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class StudyUiSchedulers {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN = Schedulers.from(runnable -> {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    });

    private StudyUiSchedulers() {
    }

    public static Scheduler main() {
        return MAIN;
    }
}
