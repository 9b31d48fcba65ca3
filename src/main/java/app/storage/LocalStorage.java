package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value storage over the app's default SharedPreferences file.
 */
public final class LocalStorage {

    public final SharedPreferences prefs;

    public LocalStorage(Context context) {
        // This is the same file name that PreferenceManager.getDefaultSharedPreferences uses, so
        // both read the same values.
        this.prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Booleans, ints, longs and floats keep their type; any other value is stored as its text.
     */
    public final <T> void save(String key, T value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // putString with null removes the key. Doubles also land here as text and must be read
            // back with getString.
            editor.putString(key, value != null ? value.toString() : null);
        }
        // apply makes the value visible in memory at once and writes it to disk in the background.
        editor.apply();
    }
}
