package ca.zenvazo.lib.shared.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * One named store of the app's shared preferences. A key never written reads as false, 0 or an
 * empty set; each put is written at once (apply).
 */
public class Preferences {

    private final SharedPreferences sharedPreferences;

    public Preferences(Context context, String name) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    /**
     * A copy of the stored set (the one SharedPreferences hands out must not be changed).
     */
    public Set<String> getStringSet(String key) {
        return new HashSet<>(sharedPreferences.getStringSet(key, new HashSet<String>()));
    }

    public void putStringSet(String key, Set<String> value) {
        sharedPreferences.edit().putStringSet(key, new HashSet<>(value)).apply();
    }
}
