/*
 * Keeps booleans and strings in AndroidX EncryptedSharedPreferences, opened lazily on first use.
 * If the encrypted file cannot be opened, the error goes to Crashlytics and a plain private
 * preferences file with another name is used, so values saved in the encrypted file are not seen
 * there. Every read and write catches SecurityException, reports it and falls back to the default,
 * to null or to a skipped write.
 */
package com.evtara.media.um.crypto

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.evtara.media.um.services.SecureStorage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AndroidSecureStorage(context: Context) : SecureStorage {
    private companion object {

        /**
         * Takes the instance only so the companion can call its private recordError.
         */
        fun createPreferences(context: Context, storage: AndroidSecureStorage): SharedPreferences {
            return try {
                EncryptedSharedPreferences.create(
                    "SecureStorageV2",
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                )
            } catch (e: Exception) {
                storage.recordError(e)
                // The file name differs from the encrypted store's, so the two never share
                // entries.
                context.getSharedPreferences("StorageV2", Context.MODE_PRIVATE)
            }
        }
    }

    private fun recordError(e: Throwable) {
        // Crashlytics can throw IllegalStateException when Firebase is not set up; swallowing it
        // keeps error reporting from ever throwing.
        try {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: IllegalStateException) {
            //Do nothing
        }
    }

    /**
     * Deferred so the key store and file are only touched on the first read or write, not in the
     * constructor.
     */
    private val preferences: Lazy<SharedPreferences> = lazy {
        createPreferences(context, this)
    }

    override fun getBool(key: String, defaultValue: Boolean): Boolean = try {
        preferences.value.getBoolean(key, defaultValue)
    } catch (e: SecurityException) {
        recordError(e)
        defaultValue
    }

    override fun getString(key: String): String? = try {
        preferences.value.getString(key, null)
    } catch (e: SecurityException) {
        recordError(e)
        null
    }

    /**
     * Value comes before key here, the reverse of getBool; apply() updates memory at once and
     * writes to disk in the background.
     */
    override fun putBool(value: Boolean, key: String) {
        try {
            preferences.value.edit().run {
                putBoolean(key, value)
                apply()
            }
        } catch (e: SecurityException) {
            recordError(e)
        }
    }

    override fun putString(value: String, key: String) {
        try {
            preferences.value.edit().run {
                putString(key, value)
                apply()
            }
        } catch (e: SecurityException) {
            recordError(e)
        }
    }

    override fun delete(key: String) {
        try {
            preferences.value.edit().run {
                remove(key)
                apply()
            }
        } catch (e: SecurityException) {
            recordError(e)
        }
    }

    override fun clear() {
        try {
            preferences.value.edit().run {
                clear()
                apply()
            }
        } catch (e: SecurityException) {
            recordError(e)
        }
    }
}
