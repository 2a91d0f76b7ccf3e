package ca.zenvazo.jasper.common.analytics

import ca.zenvazo.jasper.analytics.JasperShelfTrackData
import ca.zenvazo.jasper.analytics.adobeheartbeat.JasperAdobeHeartbeatContent
import ca.zenvazo.jasper.analytics.adobeheartbeat.JasperPlatformAdobeHeartbeatAnalyticsConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdobeHeartbeatAnalyticsConfiguration
import ca.zenvazo.jasper.common.analytics.adobeheartbeat.AndroidAdobeHeartbeatAnalyticsProvider
import ca.zenvazo.jasper.telemetry.listeners.JasperAdobeHeartbeatStreamType
import com.adobe.primetime.va.simple.MediaHeartbeat
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Android Adobe Heartbeat provider: what it tracks with the heartbeat SDK for the player's events. */
class AdobeHeartbeatProviderTest {
    private fun content(id: String) = JasperAdobeHeartbeatContent(
        contentId = id, contentPackageId = "p", contentTitle = "Title $id", episodeTitle = "", mediaId = "m",
        firstAirDate = "", genres = "", bduName = "", brandName = "", contentOwner = "", season = 1, episode = 2,
        mediaName = "", contentType = "", mediaType = "episode", durationInSeconds = 1800,
        streamType = JasperAdobeHeartbeatStreamType.ON_DEMAND, contentRevShare = "", contentDefaultLanguage = "en",
        destinationCode = "", initialPlayerResolution = "", pageName = "", shelfTrackData = JasperShelfTrackData(),
    )

    @Test
    fun tracksTheSessionAtThePlayheadAndEndsAnOpenSessionBeforeTheNext() {
        val provider = AndroidAdobeHeartbeatAnalyticsProvider()
        provider.configure(
            JasperPlatformAdobeHeartbeatAnalyticsConfiguration(
                JasperBrandAdobeHeartbeatAnalyticsConfiguration(enabled = true, trackingServerBaseUrl = "heartbeat.test"),
                channel = "ctv", videoPlatform = "jasper", debugModeEnabled = false, platformVersion = "1",
                versionEnforcementEnabled = false,
            ),
        )

        provider.onSessionStarted(content("a"))
        provider.onPlaying()
        provider.onPlayheadPositionChanged(12)
        provider.onAdBreakStarted("break", 30_000, 12_000)
        provider.onSessionStarted(content("b"))

        val heartbeat = AndroidAdobeHeartbeatAnalyticsProvider::class.java.getDeclaredField("heartbeat")
            .apply { isAccessible = true }.get(provider) as MediaHeartbeat
        assertEquals("heartbeat.test", heartbeat.config.trackingServer)
        assertEquals(
            listOf("SessionStart" to 0.0, "Play" to 0.0, "AdBreakStart" to 12.0, "SessionEnd" to 12.0, "SessionStart" to 12.0),
            heartbeat.tracked.map { it.name to it.playhead },
        )
        assertEquals("b", heartbeat.session.getValue("id"))
    }
}
