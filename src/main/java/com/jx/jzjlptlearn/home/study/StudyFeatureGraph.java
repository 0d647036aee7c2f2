/*
 * Builds one process-wide set of the study feature's collaborators on the first get call and
 * returns that same set afterwards. The constructor wires them in dependency order. A single
 * database provider is shared by the repository and the session store, and the scheduler combines
 * the repository, session store and settings store. The resource resolver loads lazily inside a
 * cached Single, and the font manager is derived from that Single, so subscribing to fonts also
 * starts the resolver load if it has not run yet.
 */
package com.jx.jzjlptlearn.home.study;

import android.content.Context;

import com.jx.jzjlptlearn.home.study.data.StudyDatabaseProvider;
import com.jx.jzjlptlearn.home.study.data.StudyRepository;
import com.jx.jzjlptlearn.home.study.learning.StudyScheduler;
import com.jx.jzjlptlearn.home.study.learning.persistence.StudySessionStore;
import com.jx.jzjlptlearn.home.study.learning.progress.StudyProgressService;
import com.jx.jzjlptlearn.home.study.resource.StudyFontManager;
import com.jx.jzjlptlearn.home.study.resource.StudyResourcePackageManager;
import com.jx.jzjlptlearn.home.study.resource.StudyResourceResolver;
import com.jx.jzjlptlearn.home.study.settings.StudySettingsStore;
import com.jx.jzjlptlearn.home.study.settings.StudyStreakStore;

import io.reactivex.Single;

public final class StudyFeatureGraph {

    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed graph once
     * another thread has published it.
     */
    private static volatile StudyFeatureGraph instance;

    private final StudyDatabaseProvider databaseProvider;
    private final StudyRepository repository;
    private final StudySessionStore sessionStore;
    private final StudySettingsStore settingsStore;
    private final StudyStreakStore streakStore;
    private final StudyScheduler scheduler;
    private final StudyProgressService progressService;
    private final StudyResourcePackageManager resourcePackageManager;
    private final Single<StudyResourceResolver> resourceResolver;
    private final Single<StudyFontManager> fontManager;

    private StudyFeatureGraph(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The given context is kept only when getApplicationContext returns null, and every
        // collaborator below receives this same context.
        Context safeContext = applicationContext != null ? applicationContext : context;
        databaseProvider = new StudyDatabaseProvider(safeContext);
        repository = new StudyRepository(databaseProvider);
        sessionStore = new StudySessionStore(databaseProvider);
        settingsStore = new StudySettingsStore(safeContext);
        streakStore = new StudyStreakStore(safeContext);
        scheduler = new StudyScheduler(repository, sessionStore, settingsStore);
        progressService = new StudyProgressService(repository);
        resourcePackageManager = new StudyResourcePackageManager(safeContext);
        // cache() makes the load run at most once, on the first subscription, and every later
        // subscriber replays that first outcome, whether success or error.
        resourceResolver = StudyResourceResolver.load(safeContext).cache();
        // Mapped from the cached resolver and cached again, so all subscribers share one
        // StudyFontManager built around one resolver instance.
        fontManager = resourceResolver
                .map(resolver -> new StudyFontManager(safeContext, resolver))
                .cache();
    }

    /**
     * The context is only used while the graph does not exist yet. Later calls ignore it beyond
     * the null check, so the first caller's context decides every collaborator.
     */
    public static StudyFeatureGraph get(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        // Double-checked locking: the unlocked read keeps the common path free of the lock, and
        // the second read inside the lock stops two racing threads from each building a graph.
        StudyFeatureGraph current = instance;
        if (current == null) {
            synchronized (StudyFeatureGraph.class) {
                current = instance;
                if (current == null) {
                    current = new StudyFeatureGraph(context);
                    instance = current;
                }
            }
        }
        return current;
    }

    public StudyDatabaseProvider getDatabaseProvider() {
        return databaseProvider;
    }

    public StudyRepository getRepository() {
        return repository;
    }

    public StudySessionStore getSessionStore() {
        return sessionStore;
    }

    public StudySettingsStore getSettingsStore() {
        return settingsStore;
    }

    public StudyStreakStore getStreakStore() {
        return streakStore;
    }

    public StudyScheduler getScheduler() {
        return scheduler;
    }

    public StudyProgressService getProgressService() {
        return progressService;
    }

    public StudyResourcePackageManager getResourcePackageManager() {
        return resourcePackageManager;
    }

    public Single<StudyResourceResolver> getResourceResolver() {
        return resourceResolver;
    }

    public Single<StudyFontManager> getFontManager() {
        return fontManager;
    }
}
