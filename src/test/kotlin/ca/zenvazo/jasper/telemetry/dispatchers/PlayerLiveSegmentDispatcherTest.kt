package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.telemetry.models.JasperLiveSegmentTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperLiveSegmentTelemetryEventType.LIVE_SEGMENT_COMPLETED
import ca.zenvazo.jasper.telemetry.models.JasperLiveSegmentTelemetryEventType.LIVE_SEGMENT_SKIPPED
import ca.zenvazo.jasper.telemetry.models.JasperLiveSegmentTelemetryEventType.LIVE_SEGMENT_STARTED
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import kotlin.time.Duration.Companion.minutes
import org.junit.Assert.assertEquals
import org.junit.Test

/** The live schedule's programs, as the content metadata carries them, become started, skipped and completed segments. */
class PlayerLiveSegmentDispatcherTest {
    private fun metadata(tmsId: String?, title: String? = null, start: String? = null, end: String? = null) = JasperContentMetadata(
        JasperContentPlaybackContext(id = "live"),
        contentPackageId = "package",
        durationInSeconds = 0f,
        schedule = tmsId?.let {
            JasperLiveSchedule(
                JasperChannelAffiliateSchedule(title = title, startTime = start, endTime = end, tmsId = it),
                JasperBrandPlayerLiveScheduleConfiguration.DEFAULT
            )
        }
    )

    @Test
    fun scheduleChangesOpenAndCloseSegments() {
        val contentMetadata = Publishers.behaviorSubject<JasperContentMetadata>()
        val playerState = Publishers.behaviorSubject(JasperPlayerState.PLAYING)
        val events = mutableListOf<JasperLiveSegmentTelemetryEvent>()
        val cancellableManager = CancellableManager()
        PlayerLiveSegmentDispatcher(contentMetadata, playerState).liveSegmentEvents
            .subscribe(cancellableManager) { events += it }

        val news = metadata("EP1", "News", "2026-01-01T10:00:00Z", "2026-01-01T10:30:00Z")
        contentMetadata.value = news
        contentMetadata.value = news.copy(contentLanguage = "FR") // the same program: nothing new
        contentMetadata.value = metadata("EP2", "Game") // left while playing: skipped, naming the next one
        playerState.value = JasperPlayerState.PAUSED
        contentMetadata.value = metadata(null) // left while paused: completed, none opened
        cancellableManager.cancel()

        assertEquals(
            listOf(LIVE_SEGMENT_STARTED, LIVE_SEGMENT_SKIPPED, LIVE_SEGMENT_STARTED, LIVE_SEGMENT_COMPLETED),
            events.map { it.type }
        )
        val (started, skipped, next, completed) = events.map { it.properties }
        assertEquals(1, started.liveSegment.index)
        assertEquals("News", started.liveSegment.title)
        assertEquals(30.minutes, started.liveSegment.totalDuration)
        assertEquals("EP1", skipped.liveSegment.tmsId)
        assertEquals("EP2", skipped.nextTmsId)
        assertEquals(2, next.liveSegment.index)
        assertEquals("Game", completed.liveSegment.title)
        assertEquals(0L, completed.liveSegment.totalDurationInMs) // no times: no length
        assertEquals(null, completed.nextTmsId)
    }
}
