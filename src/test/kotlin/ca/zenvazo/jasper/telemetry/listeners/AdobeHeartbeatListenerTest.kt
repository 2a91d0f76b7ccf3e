package ca.zenvazo.jasper.telemetry.listeners

import android.os.Looper.getMainLooper
import ca.zenvazo.jasper.analytics.adobeheartbeat.JasperAdobeHeartbeatContent
import ca.zenvazo.jasper.analytics.adobeheartbeat.JasperPlatformAdobeHeartbeatAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.adobeheartbeat.JasperPlatformAdobeHeartbeatAnalyticsProvider
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdConfiguration
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakContent
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.AdSegment
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlayerTelemetryListener
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Adobe Heartbeat listener turns the player's ad and segment telemetry into heartbeat calls, each once. */
@OptIn(ExperimentalTime::class)
@RunWith(RobolectricTestRunner::class)
class AdobeHeartbeatListenerTest {
    private val calls = mutableListOf<String>()

    private val provider = object : JasperPlatformAdobeHeartbeatAnalyticsProvider {
        override fun configure(configuration: JasperPlatformAdobeHeartbeatAnalyticsConfiguration) = Promise.resolve(Unit)
        override fun onSessionStarted(content: JasperAdobeHeartbeatContent) { calls += "session" }
        override fun onSessionEnded() { calls += "sessionEnd" }
        override fun onPlaying() { calls += "playing" }
        override fun onPaused() { calls += "paused" }
        override fun onContentEnded() { calls += "contentEnd" }
        override fun onPlayheadPositionChanged(currentPositionInSeconds: Long) = Unit
        override fun onSeekStart() { calls += "seek" }
        override fun onSeekEnd() { calls += "seekEnd" }
        override fun onSegmentStarted(segment: AdSegment, positionInMs: Long) {
            calls += "chapter ${segment.index} ${segment.title} ${segment.totalDurationInMs} at $positionInMs"
        }
        override fun onSegmentCompleted() { calls += "chapterEnd" }
        override fun onAdBreakStarted(adBreakId: String, adBreakDurationInMs: Long, positionInMs: Long) {
            calls += "break $adBreakDurationInMs at $positionInMs"
        }
        override fun onAdBreakEnded() { calls += "breakEnd" }
        override fun onAdStarted(adId: String, name: String, durationMs: Long, position: Int) {
            calls += "ad $adId '$name' $durationMs #$position"
        }
        override fun onAdPlaying() { calls += "adPlaying" }
        override fun onAdPaused() { calls += "adPaused" }
        override fun onAdEnded() { calls += "adEnded" }
    }

    @Test
    fun adsAndSegmentsReachTheProviderOnce() {
        val events = Publishers.behaviorSubject<JasperTelemetryEvent>()
        val publisher = object : TelemetryEventPublisher {
            override val telemetryEventPublisher = events
            override var telemetryListener: JasperPlayerTelemetryListener? = null
        }
        val cancellableManager = CancellableManager()
        JasperAdobeHeartbeatAnalyticsTelemetryListener(
            publisher, provider, JasperBrand.BELL_MEDIA, just(12.seconds), just(JasperPlayerViewSize(1920, 1080)),
            "destination", JasperBrandAdvertisingVideoAdConfiguration(), null
        ).startMonitoring(cancellableManager)

        val spot = JasperAdContent.CSAI("ad1", "tag", 15_000, JasperAdBreakType.PRE_ROLL, 1, title = "Spot")
        val server = JasperAdContent.noSSAIAd.copy(id = "ad2", durationInMs = 5_000, positionInAdBreak = 2)
        val adBreak = JasperAdBreakContent("tag", 2, 20_000, JasperAdBreakType.PRE_ROLL, JasperAdInsertionType.CSAI)
        fun breakEvent(type: JasperAdEventType, note: String) =
            JasperAdBreakTelemetryEvent(type, JasperAdBreakTelemetryEventProperties(note, adBreak, spot))
        fun adEvent(type: JasperAdEventType, ad: JasperAdContent, note: String) =
            JasperAdvertisingTelemetryEvent(type, JasperAdvertisingTelemetryEventProperties(note, ad, null))

        events.value = breakEvent(JasperAdEventType.AD_BREAK_STARTED, "break")
        events.value = adEvent(JasperAdEventType.AD_PLAYBACK_PLAYING, spot, "play")
        events.value = adEvent(JasperAdEventType.AD_PLAYBACK_PAUSED, spot, "pause")
        events.value = adEvent(JasperAdEventType.AD_PLAYBACK_PLAYING, spot, "resume") // the same ad: a resume
        events.value = adEvent(JasperAdEventType.AD_PLAYBACK_ENDED, spot, "end")
        events.value = adEvent(JasperAdEventType.AD_PLAYBACK_PLAYING, server, "next") // a server-side ad has no title
        events.value = adEvent(JasperAdEventType.AD_PLAYBACK_ENDED, server, "end 2")
        events.value = adEvent(JasperAdEventType.AD_PLAYBACK_ENDED, server, "end again") // none open: nothing
        events.value = breakEvent(JasperAdEventType.AD_BREAK_ENDED, "break end")
        events.value = breakEvent(JasperAdEventType.AD_BREAK_ENDED, "break end again") // none open: nothing
        val segment = AdSegment(2, "Movie - Segment 2", 10.minutes, 25.minutes)
        events.value = JasperAdSegmentTelemetryEvent(
            JasperAdSegmentTelemetryEventType.AD_SEGMENT_STARTED, JasperAdSegmentTelemetryEventProperties("segment", segment)
        )
        events.value = JasperAdSegmentTelemetryEvent(
            JasperAdSegmentTelemetryEventType.AD_SEGMENT_COMPLETED, JasperAdSegmentTelemetryEventProperties("done", segment)
        )
        shadowOf(getMainLooper()).idle()
        cancellableManager.cancel()

        assertEquals(
            listOf(
                "break 20000 at 12000", "ad ad1 'Spot' 15000 #1", "adPaused", "adPlaying", "adEnded",
                "ad ad2 '' 5000 #2", "adEnded", "breakEnd",
                "chapter 2 Movie - Segment 2 900000 at 600000", "chapterEnd"
            ),
            calls
        )
    }
}
