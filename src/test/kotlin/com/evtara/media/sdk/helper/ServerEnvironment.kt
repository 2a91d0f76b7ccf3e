package com.evtara.media.sdk.helper

import android.content.Context
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey
import com.evtara.media.sdk.repository.impl.EnvironmentRepositoryImpl
import com.evtara.media.um.services.SecureStorage
import com.russhwolf.settings.SharedPreferencesSettings
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment

/** A secure storage that keeps nothing. */
internal val noSecureStorage: SecureStorage = object : SecureStorage {
    override fun putString(value: String, key: String) = Unit
    override fun getString(key: String): String? = null
    override fun putBool(value: Boolean, key: String) = Unit
    override fun getBool(key: String, defaultValue: Boolean) = defaultValue
    override fun clear() = Unit
    override fun delete(key: String) = Unit
}

/** The app's environment with its DataCrunch (`/dc/`) and Next Gen sports (`/ng/`) base urls on [server]. */
internal fun serverEnvironment(server: MockWebServer, preferencesName: String): EnvironmentRepositoryImpl {
    val environment = EnvironmentRepositoryImpl(
        json = Json,
        settings = SharedPreferencesSettings(
            RuntimeEnvironment.getApplication().getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        ),
        buildEnvironmentId = EnvironmentId.PRODUCTION,
        secureStorage = noSecureStorage,
        brand = Brands.TSN,
    )
    runBlocking {
        environment.setEnvironmentOverrides(
            mapOf(
                EnvironmentPropertyKey.DATA_CRUNCH_BASE_URL to server.url("/dc/").toString(),
                EnvironmentPropertyKey.NEXT_GEN_SPORTS_BASE_URL to server.url("/ng/").toString(),
            )
        )
    }
    return environment
}
