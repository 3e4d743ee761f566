/*
 * Wraps one private SharedPreferences file, app_prefs, opened from the application context on
 * every call. Writes use apply, so the in-memory values change at once and reach disk
 * asynchronously, without reporting a failure. prefs is an alias of getPreferences.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblatix.app.SMApplication;

/**
 * The app's one preferences file.
 */
public class PrefsUtil {
    public static final String NAME = "app_prefs";

    public static SharedPreferences getPreferences() {
        return SMApplication.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences prefs() {
        return getPreferences();
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
