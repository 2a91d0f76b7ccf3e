package com.evtara.media.sdk.model.configuration.serializer

import com.evtara.media.sdk.model.configuration.multiplex.serializer.MultiplexConfigurationSerializer
import com.evtara.media.sdk.model.configuration.onboarding.serializer.OnboardingConfigurationSerializer
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The earlier generation's configuration serializers read its keys into the current models. */
class EarlierConfigurationSerializersTest {

    private val platform = Platform.ANDROID
    private val formFactor = FormFactor.PHONE

    @Test
    fun multiplexLegacyKeysFillTheCurrentFieldsAndTheStreamLimitDefaultsToFive() {
        val multiplex = Json.decodeFromString(
            MultiplexConfigurationSerializer(platform, formFactor),
            """{"defaultCollectionsUrl":["c1","c2"]}""",
        )

        assertEquals(listOf("c1", "c2"), multiplex.defaultCollectionIds)
        assertEquals(5, multiplex.maximumSimultaneousStreams)
    }

    @Test
    fun onboardingKeepsOnlyItemsWithSteps() {
        val onboarding = Json.decodeFromString(
            OnboardingConfigurationSerializer(platform, formFactor),
            """{"isEnabled":true,"config":[{"minimumAppVersion":"1.0","steps":[{"title":"Hi"}]},{"minimumAppVersion":"2.0"}]}""",
        )

        assertEquals(listOf("1.0"), onboarding.config.map { it.minimumAppVersion })
        assertEquals("Hi", onboarding.config.single().carouselSteps.single().title)
    }

    @Test
    fun scoreboardNeedsItsGameScoreWebUrl() {
        val scoreboard = ScoreboardConfigurationSerializer(platform, formFactor)

        assertEquals("https://web.example/game", Json.decodeFromString(scoreboard, """{"defaultGameScoreWebUrl":"https://web.example/game"}""").webGame)
        assertThrows(SerializationException::class.java) {
            Json.decodeFromString(scoreboard, """{"defaultScoreboardUrl":"https://stats.example/scoreboard"}""")
        }
    }
}
