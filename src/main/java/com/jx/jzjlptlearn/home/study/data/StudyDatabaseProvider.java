/*
 * Lazily opens the content and user databases from the application context, each at most once
 * between closes, and closes both together. Each getter uses double-checked locking on this
 * instance. close holds the same lock, so it cannot interleave with a creation, and after close
 * the next getter call creates a fresh database.
 */
package com.jx.jzjlptlearn.home.study.data;

import android.content.Context;

import com.jx.jzjlptlearn.home.study.data.content.StudyContentDatabase;
import com.jx.jzjlptlearn.home.study.data.user.StudyUserDatabase;

import java.io.Closeable;

public final class StudyDatabaseProvider implements Closeable {

    private final Context applicationContext;
    /**
     * Volatile so the unlocked first read in a getter sees a database that another thread
     * published.
     */
    private volatile StudyContentDatabase contentDatabase;
    private volatile StudyUserDatabase userDatabase;

    public StudyDatabaseProvider(Context context) {
        Context appContext = context.getApplicationContext();
        // The given context is stored only when getApplicationContext returns null.
        this.applicationContext = appContext != null ? appContext : context;
    }

    public StudyContentDatabase getContentDatabase() {
        StudyContentDatabase current = contentDatabase;
        if (current == null) {
            synchronized (this) {
                current = contentDatabase;
                if (current == null) {
                    current = StudyContentDatabase.create(applicationContext);
                    contentDatabase = current;
                }
            }
        }
        return current;
    }

    public StudyUserDatabase getUserDatabase() {
        StudyUserDatabase current = userDatabase;
        if (current == null) {
            synchronized (this) {
                current = userDatabase;
                if (current == null) {
                    current = StudyUserDatabase.create(applicationContext);
                    userDatabase = current;
                }
            }
        }
        return current;
    }

    @Override
    public synchronized void close() {
        if (contentDatabase != null) {
            contentDatabase.close();
            contentDatabase = null;
        }
        if (userDatabase != null) {
            userDatabase.close();
            userDatabase = null;
        }
    }
}
