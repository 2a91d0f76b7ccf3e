package ca.zenvazo.optinlibrary.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Reads and writes the opt-in library's values in its own preference file.
 */
@Instrumented
public abstract class AbsPreferenceHelper {
    private static final String PREFERENCES_NAME = "ca.zenvazo.optinlibrary.preferences";

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    protected static String getPreference(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    protected static long getPreference(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    protected static void setPreference(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    protected static void setPreference(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }
}
