/*
 * Wraps one private SharedPreferences file, named after the app's package. It offers typed reads
 * of int, boolean and long values, writes of int and boolean values, a presence check and removal.
 * Writes are committed with apply, and each change is passed to the verbose logger.
 */
package ca.talveno.mobile.android.common.utility

import android.content.Context
import android.content.SharedPreferences

import ca.talveno.mobile.android.common.utility.LogHelper.LOGV
import ca.talveno.mobile.android.common.utility.LogHelper.makeLogTag

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * This class helps with storing values to Android Shared Preferences
 */
class PreferenceHelper private constructor(
    private val preferenceStore: SharedPreferences
) {

    /**
     * The default is returned only when the key is absent; a key stored under another type makes
     * SharedPreferences throw ClassCastException.
     */
    fun getPreference(key: String, default: Int): Int {
        return preferenceStore.getInt(key, default)
    }

    fun getPreference(key: String, default: Boolean): Boolean {
        return preferenceStore.getBoolean(key, default)
    }

    fun getPreference(key: String, default: Long): Long {
        return preferenceStore.getLong(key, default)
    }

    fun removePreference(key: String) {
        preferenceStore.edit().apply {
            remove(key)
            LOGV(logTag, "Removing preference [key: $key]")
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so no result or error reaches the caller.
            apply()
        }
    }

    fun hasPreference(key: String): Boolean {
        return preferenceStore.contains(key)
    }

    fun setPreference(key: String, value: Int) {
        preferenceStore.edit().apply {
            putInt(key, value)
            LOGV(logTag, "Setting int preference for [key: $key], [value: $value]")
            apply()
        }
    }

    fun setPreference(key: String, value: Boolean) {
        preferenceStore.edit().apply {
            putBoolean(key, value)
            LOGV(logTag, "Setting boolean preference for [key: $key], [value: $value]")
            apply()
        }
    }

    @Instrumented
    companion object {

        private val logTag = makeLogTag(PreferenceHelper::class.java)

        @JvmStatic
        fun getInstance(context: Context): PreferenceHelper {
            val sharedPreferences = context.getSharedPreferences(
                context.applicationContext.packageName, Context.MODE_PRIVATE
            )
            return PreferenceHelper(sharedPreferences)
        }
    }
}
