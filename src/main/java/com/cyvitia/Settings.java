/*
 * Wraps the private "settings" preferences file. Reads go straight through, while writes collect
 * in one lazily made editor and take effect only on commit.
 */
package com.cyvitia;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved settings, kept in its SharedPreferences. */
public class Settings {

    /** Handed on by CyvitiaApplication at start. */
    static Context context;

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public Settings() {
        // Needs Settings.context set first; constructing one before the application's onCreate
        // fails on the null context.
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        if (editor == null) editor = preferences.edit();
        editor.putLong(key, value);
    }

    public void commit() {
        if (editor != null) editor.commit();
    }
}
