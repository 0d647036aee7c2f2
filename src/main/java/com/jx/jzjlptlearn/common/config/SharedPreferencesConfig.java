/*
 * Wraps one private SharedPreferences file in a process-wide singleton with typed get and put
 * helpers. getInstance(context) creates the instance on its first call, using double-checked
 * locking on a volatile field; later calls ignore the context. getInstance() only reads the field
 * and throws until that first call has run. Every put writes through apply(), so later reads see
 * the change at once while it is saved to disk in the background.
 */
package com.jx.jzjlptlearn.common.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one settings file. getInstance(context) must run once (the Application does it);
 * getInstance() then returns the same instance anywhere.
 */
public class SharedPreferencesConfig {

    private static final String PREFS_NAME = "jzjlptlearn_config";
    /**
     * volatile makes the fully built instance visible to threads that read it outside the lock.
     */
    private static volatile SharedPreferencesConfig instance;

    public final SharedPreferences sharedPreferences;

    private SharedPreferencesConfig(Context context) {
        // Holding the application context keeps the passed-in activity from being retained by the
        // singleton.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferencesConfig.class) {
                // Checked again under the lock, so when two threads race past the first check only
                // one instance is created.
                if (instance == null) {
                    // The null check sits inside both checks, so a null context after
                    // initialization is accepted and returns the existing instance.
                    if (context == null) {
                        throw new IllegalArgumentException("Context must not be null on first initialization");
                    }
                    instance = new SharedPreferencesConfig(context);
                }
            }
        }
        return instance;
    }

    public static SharedPreferencesConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SharedPreferencesConfig is not initialized. Call getInstance(context) first.");
        }
        return instance;
    }

    public int getIntValue(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public void putIntValue(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public long getLongValue(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public void putLongValue(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        // Like the other getters, getBoolean throws ClassCastException if the key holds a value of
        // another type.
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void putBooleanValue(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /** A missing key reads as "", so callers may compare the result directly. */
    public String getStringValue(String key) {
        return getStringValue(key, "");
    }

    public String getStringValue(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void putStringValue(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void removeKey(String key) {
        // Removing a key that is absent leaves the file unchanged.
        sharedPreferences.edit().remove(key).apply();
    }
}
