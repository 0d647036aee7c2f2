/*
 * A lazily created singleton around a fixed pool of three threads; execute() submits a Task and
 * returns its Future.
 */
package com.jx.jzjlptlearn.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's shared worker pool. destroy() shuts it down; the next getInstance() makes a new one.
 */
public class JobExecutor {

    public interface Task<T> {
        T run();
    }

    private static JobExecutor instance;
    /**
     * At most three tasks run at once; further tasks wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    private JobExecutor() {
    }

    public static synchronized JobExecutor getInstance() {
        if (instance == null) {
            instance = new JobExecutor();
        }
        return instance;
    }

    public <T> Future<T> execute(Task<T> task) {
        return executor.submit(task::run);
    }

    /**
     * Clears the singleton only if it is still this instance, so the next getInstance() builds a
     * fresh pool. shutdown() lets queued tasks finish but rejects new submissions through any old
     * reference.
     */
    public void destroy() {
        synchronized (JobExecutor.class) {
            if (instance == this) {
                instance = null;
            }
        }
        executor.shutdown();
    }
}
