package com.evtara.media.sdk.usecase.impl

import android.content.Context
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey
import com.evtara.media.sdk.repository.impl.EnvironmentRepositoryImpl
import com.evtara.media.sdk.helper.noSecureStorage
import com.dralanor.trikot.kword.DefaultI18N
import com.russhwolf.settings.SharedPreferencesSettings
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The debug screen's environments: switching to one with overrides, as the save button does. */
@RunWith(RobolectricTestRunner::class)
class EnvironmentUseCaseImplTest {

    private val secureStorage = noSecureStorage

    private val repository = EnvironmentRepositoryImpl(
        json = Json,
        settings = SharedPreferencesSettings(
            RuntimeEnvironment.getApplication().getSharedPreferences("environment-use-case", Context.MODE_PRIVATE)
        ),
        buildEnvironmentId = EnvironmentId.PRODUCTION,
        secureStorage = secureStorage,
        brand = Brands.TSN,
    )

    private val i18N = DefaultI18N().apply {
        changeLocaleStrings(mapOf("environment_staging" to "Staging", "environment_production" to "Production"))
    }

    private val useCase = EnvironmentUseCaseImpl(repository, i18N)

    @Test
    fun switchingEnvironmentStoresItsOverridesAndReportsThemForThatEnvironmentOnly() = runBlocking {
        useCase.setCurrentEnvironment(
            EnvironmentId.STAGING,
            mapOf(EnvironmentPropertyKey.CONFIGURATION_URL to "http://localhost:8080/config.json"),
        )

        assertEquals(EnvironmentId.STAGING, useCase.currentEnvironment.environmentId)
        assertEquals("http://localhost:8080/config.json", useCase.currentEnvironment.configurationUrl)

        val staging = useCase.getOverridableProperties(EnvironmentId.STAGING)
            .first { it.environmentPropertyKey == EnvironmentPropertyKey.CONFIGURATION_URL }
        assertEquals("http://localhost:8080/config.json", staging.overrideValue)
        assertEquals(repository.baseEnvironment(EnvironmentId.STAGING).configurationUrl, staging.initialValue)
        // Each environment's own value, under its translated name, to pick from.
        assertEquals(
            "Production" to repository.baseEnvironment(EnvironmentId.PRODUCTION).configurationUrl,
            staging.valuesForEnvironment.first(),
        )

        // The overrides belong to the current environment: another one shows none.
        val production = useCase.getOverridableProperties(EnvironmentId.PRODUCTION)
            .first { it.environmentPropertyKey == EnvironmentPropertyKey.CONFIGURATION_URL }
        assertNull(production.overrideValue)
    }
}
