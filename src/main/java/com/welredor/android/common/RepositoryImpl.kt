package com.welredor.android.common

import android.content.Context
import com.squareup.moshi.Moshi

/**
 * Keeps each workspace's values in its own shared preferences file.
 */
class RepositoryImpl(
    workspaceId: String,
    context: Context,
    @Suppress("unused") private val moshi: Moshi,
) : Repository {
    private val preferences = context.getSharedPreferences("com.welredor.android.$workspaceId", Context.MODE_PRIVATE)

    override fun get(key: String): String? = preferences.getString(key, null)

    override fun store(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }
}
