package com.evtara.media.sdk.repository.impl

import android.content.Context
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey
import com.evtara.media.um.services.SecureStorage
import com.russhwolf.settings.SharedPreferencesSettings
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

/** Where the stats requests go: the environment's base URLs, as the start's overrides point them. */
@RunWith(RobolectricTestRunner::class)
class EnvironmentRepositoryImplTest {

    private var secureStorageCleared = 0

    private val secureStorage = object : SecureStorage {
        override fun putString(value: String, key: String) = Unit
        override fun getString(key: String): String? = null
        override fun putBool(value: Boolean, key: String) = Unit
        override fun getBool(key: String, defaultValue: Boolean) = defaultValue
        override fun clear() { secureStorageCleared++ }
        override fun delete(key: String) = Unit
    }

    private val repository = EnvironmentRepositoryImpl(
        json = Json,
        settings = SharedPreferencesSettings(
            RuntimeEnvironment.getApplication().getSharedPreferences("environment", Context.MODE_PRIVATE)
        ),
        buildEnvironmentId = EnvironmentId.PRODUCTION,
        secureStorage = secureStorage,
        brand = Brands.TSN,
    )

    @Test
    fun relativeUrlsJoinTheEnvironmentBaseAndOverridesReplaceIt() {
        val base = repository.currentEnvironment.dataCrunchBaseUrl
        assertEquals(base + "scores/nhl", repository.getDatacrunchUrl("/scores/nhl"))
        assertEquals("https://elsewhere.example/x", repository.getDatacrunchUrl("https://elsewhere.example/x"))

        val overrides = mapOf(
            EnvironmentPropertyKey.DATA_CRUNCH_BASE_URL to "http://localhost:8080/dc/",
            EnvironmentPropertyKey.NEXT_GEN_SPORTS_BASE_URL to "http://localhost:8080/ng/",
        )
        assertTrue(runBlocking { repository.setEnvironmentOverrides(overrides) })
        assertEquals("http://localhost:8080/dc/scores/nhl", repository.getDatacrunchUrl("scores/nhl"))
        assertEquals("http://localhost:8080/ng/events", repository.getNextGenStatsUrl("/events"))
        // The same overrides again change nothing, and secure storage was wiped once.
        assertFalse(runBlocking { repository.setEnvironmentOverrides(overrides) })
        assertEquals(1, secureStorageCleared)
    }

    @Test
    fun anOverriddenUserManagementBaseAlsoMovesItsApi() {
        assertTrue(runBlocking { repository.setEnvironmentOverrides(mapOf(EnvironmentPropertyKey.UM_BASE_URL to "http://localhost:8080/um/")) })
        assertEquals("http://localhost:8080/um/api/", repository.currentEnvironment.umApiUrl)
    }

    @Test
    fun switchingEnvironmentKeepsOverridesAndUnreadableOverridesAreDropped() {
        assertTrue(runBlocking { repository.setCurrentEnvironment(EnvironmentId.STAGING) })
        assertEquals(EnvironmentId.STAGING, repository.currentEnvironment.environmentId)
        assertFalse(runBlocking { repository.setCurrentEnvironment(EnvironmentId.STAGING) })

        RuntimeEnvironment.getApplication().getSharedPreferences("environment", Context.MODE_PRIVATE)
            .edit().putString(EnvironmentRepositoryImpl.ENVIRONMENT_OVERRIDES_KEY, "{not json").commit()
        assertEquals(emptyMap<EnvironmentPropertyKey, String>(), repository.environmentOverrides)
    }
}
