/*
 * Wraps one preference file, opened in private mode by name, with typed getters that return the
 * caller's default when a key is absent and putters that each write one key through apply.
 */
package com.brivivia.framework.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed reads and writes over one private preference file.
 */
public class BasePreferenceHelper {
    private final SharedPreferences preferences;

    public BasePreferenceHelper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * apply updates the in-memory copy at once and writes to disk in the background, so a
     * following get already sees the value; each put uses its own editor.
     */
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
