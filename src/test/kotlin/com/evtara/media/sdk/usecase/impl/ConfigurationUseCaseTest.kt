package com.evtara.media.sdk.usecase.impl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.DurationsConfigurationValueOverrideSerializer
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.widgets.GolfScorecardConfiguration
import com.evtara.media.sdk.repository.ConfigurationRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.reactivestreams.Publisher

/** A widget's settings are read from the loaded configuration for the page's sport. */
class ConfigurationUseCaseTest {

    /** Holds the configuration the app loaded, as ConfigurationRepositoryImpl's subject does. */
    private class LoadedConfiguration(value: Configuration?) : ConfigurationRepository {
        private val subject = Publishers.behaviorSubject(value)
        override val configuration: Publisher<Configuration> = subject
        override val currentConfiguration: Configuration? get() = subject.value
        override fun setConfiguration(configuration: Configuration) { subject.value = configuration }
        override fun fetchConfiguration(): Publisher<DataState<Configuration, Throwable>> = subject.map { DataState.data(it) }
        override val inAppPurchase get() = TODO()
        override val sponsoredSplash get() = TODO()
        override val accountWelcome get() = TODO()
        override val legalUrls get() = TODO()
        override val navigationValue get() = TODO()
        override val commentsEnabled get() = TODO()
        override val immersiveFeatures get() = TODO()
    }

    private fun useCase(configuration: Configuration?) = ConfigurationUseCaseImpl(LoadedConfiguration(configuration), DefaultI18N())

    @Test
    fun aSportsWidgetSettingsFallBackToTheDefaultEntry() {
        val scorecard = GolfScorecardConfiguration(
            sports = mapOf(
                "golf" to GolfScorecardConfiguration.SportConfiguration(url = "https://golf/{eventId}"),
                "default" to GolfScorecardConfiguration.SportConfiguration(url = "https://any/{eventId}"),
            )
        )
        val loaded = useCase(Configuration(widgets = listOf(scorecard)))
        assertEquals("https://golf/{eventId}", loaded.getGolfScorecardWidgetSportConfiguration(Sport.GOLF).url)
        assertEquals("https://any/{eventId}", loaded.getGolfScorecardWidgetSportConfiguration(Sport.HOCKEY).url)
        // Before a configuration is loaded, the widget gets empty settings and shows nothing.
        assertNull(useCase(null).getGolfScorecardWidgetSportConfiguration(Sport.GOLF).url)
    }

    @Test
    fun theConfiguredMultiViewDurationsAreRead() = runBlocking {
        val durations = Json.decodeFromString(
            DurationsConfigurationValueOverrideSerializer(ConfigOverridePlatform.ANDROID, ConfigOverrideFormFactor.PHONE),
            """{"multiViewGameStatusEventHeaderRefreshIntervalMs": 10000, "immersiveLandscapeDrawerHideDelayMs": 5000}""",
        )
        val loaded = useCase(Configuration(durations = durations))
        assertEquals(10_000L, loaded.immersiveGameStatusEventHeaderRefreshIntervalMs.asFlow().first())
        assertEquals(5_000L, loaded.immersiveLandscapeDrawerHideDelayMs.asFlow().first())
    }
}
