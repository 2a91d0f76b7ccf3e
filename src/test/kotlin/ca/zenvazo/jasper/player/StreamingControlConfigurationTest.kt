package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.mergeWith
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlErrorStrategyConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperResolvedBrandPlayerStreamingControlBufferingConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.JasperBrandPlayerStreamingControlAndroidBufferingConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration
import ca.zenvazo.jasper.player.models.ManifestContentMetadata
import ca.zenvazo.jasper.player.models.toStreamingControlConfiguration
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The brand's streaming controls as one playback gets them: live or VOD, over the player's defaults. */
class StreamingControlConfigurationTest {
    private val json = Json { ignoreUnknownKeys = true }

    // The player's own defaults, as the Android player wrapper gives them.
    private val playerDefault = JasperStreamingControlConfiguration(
        JasperBrandPlayerStreamingControlErrorStrategyConfiguration(
            null,
            JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration(null, null, 8000, 8000),
        ),
        JasperResolvedBrandPlayerStreamingControlBufferingConfiguration(
            null,
            JasperBrandPlayerStreamingControlAndroidBufferingConfiguration(50000, 50000, 2500, 5000, 0.75f),
        ),
    )

    private val brand = json.decodeFromString<JasperBrandPlayerConfiguration>(
        """
        {
          "uhdConfiguration": true,
          "streamingControl": {
            "liveErrorStrategyConfiguration": { "enabled": true, "android": { "connectionTimeoutInMilliseconds": 3000 } },
            "liveBufferingConfiguration": {
              "enabled": true,
              "android": { "minimumBufferDurationInMilliseconds": 20000 },
              "web": { "bufferingConfigurationBySegmentLength": {
                "2": { "playbackStallRecovery": { "enabled": false } },
                "6": { "playbackStallRecovery": { "enabled": true, "delayInMilliseconds": 4000 } }
              } }
            },
            "playbackConfiguration": { "android": { "tunneling": { "enabled": true, "excludedDevices": ["Box 1"] } } }
          }
        }
        """
    )

    @Test
    fun liveSessionTakesTheBrandLiveSectionsOverThePlayerDefaults() {
        // An override that sets only the live read timeout keeps the brand's other live values.
        val override = json.decodeFromString<JasperBrandPlayerConfiguration>(
            """{ "streamingControl": { "liveErrorStrategyConfiguration": { "android": { "readTimeoutInMilliseconds": 1000 } } } }"""
        )
        val merged = brand.mergeWith(override)

        val live = merged.streamingControl!!.toStreamingControlConfiguration(
            isLive = true,
            isSurroundSoundActive = false,
            comingFrom = JasperPlaybackSessionContextComingFrom.INITIAL_PLAYBACK,
            defaultStreamingControlConfiguration = playerDefault,
            metadata = ManifestContentMetadata(segmentLengthInSecond = 6.4f),
        )

        val errorStrategy = live.errorStrategyConfiguration!!
        assertEquals(true, errorStrategy.enabled)
        assertEquals(3000, errorStrategy.android?.connectionTimeoutInMilliseconds)
        assertEquals(1000, errorStrategy.android?.readTimeoutInMilliseconds)

        val buffering = live.bufferingConfiguration!!
        assertEquals(true, buffering.enabled)
        assertEquals(20000, buffering.android?.minimumBufferDurationInMilliseconds)
        assertEquals(50000, buffering.android?.maximumBufferDurationInMilliseconds)
        // The web buffering is the one of the content's segment length.
        assertEquals(4000, buffering.web?.playbackStallRecovery?.delayInMilliseconds)

        assertEquals(listOf("Box 1"), live.playbackConfiguration?.android?.tunneling?.excludedDevices)
        assertEquals(2, live.baseConfiguration?.web?.preferredAudioChannelCount)
        assertTrue(merged.uhdConfiguration?.enabled == true)
    }

    @Test
    fun mergingKeepsTheBrandsDownloadAndNotificationFlagsAndTakesTheOverrides() {
        // The offline override merges the same way to turn the remote control notification off.
        val flags = json.decodeFromString<JasperBrandPlayerConfiguration>(
            """{ "isWifiOnlyDownloadsEnabled": true, "isVideoRemoteControlNotificationEnabled": true }"""
        )
        val merged = flags.mergeWith(JasperBrandPlayerConfiguration(isVideoRemoteControlNotificationEnabled = false))

        assertEquals(true, merged.isWifiOnlyDownloadsEnabled)
        assertEquals(false, merged.isVideoRemoteControlNotificationEnabled)
    }

    @Test
    fun vodSessionWithoutVodSectionsKeepsThePlayerDefaults() {
        val vod = brand.streamingControl!!.toStreamingControlConfiguration(
            isLive = false,
            isSurroundSoundActive = true,
            comingFrom = JasperPlaybackSessionContextComingFrom.INITIAL_PLAYBACK,
            defaultStreamingControlConfiguration = playerDefault,
            metadata = ManifestContentMetadata(segmentLengthInSecond = null),
        )

        assertNull(vod.errorStrategyConfiguration?.enabled)
        assertEquals(8000, vod.errorStrategyConfiguration?.android?.connectionTimeoutInMilliseconds)
        assertNull(vod.bufferingConfiguration?.enabled)
        assertNull(vod.bufferingConfiguration?.web)
        assertEquals(6, vod.baseConfiguration?.web?.preferredAudioChannelCount)
    }
}
