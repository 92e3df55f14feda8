/*
 * Holds no state: every call opens the same private file by name, so every instance sees the same
 * values.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the game's settings in one SharedPreferences file. Missing values read as
 * false, "" and 0.
 */
public class PrefsHelper {

    public SharedPreferences preferences(Context context) {
        // Every key lives in this one file; private mode keeps the file to this app.
        return context.getSharedPreferences("dradelix_anlami", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public void saveBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk later, so a read made
        // right after sees the new value.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public void saveString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public void saveInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }
}
