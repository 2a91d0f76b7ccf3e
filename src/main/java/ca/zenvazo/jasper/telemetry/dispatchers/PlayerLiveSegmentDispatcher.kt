package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.telemetry.models.JasperLiveSegmentTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperLiveSegmentTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperLiveSegmentTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperLiveSegmentTelemetryEventType.LIVE_SEGMENT_COMPLETED
import ca.zenvazo.jasper.telemetry.models.JasperLiveSegmentTelemetryEventType.LIVE_SEGMENT_SKIPPED
import ca.zenvazo.jasper.telemetry.models.JasperLiveSegmentTelemetryEventType.LIVE_SEGMENT_STARTED
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

/**
 * Turns changes of the current schedule into started, skipped and completed segment events. At
 * most one segment is open at a time.
 */
class PlayerLiveSegmentDispatcher(
    contentMetadata: Publisher<JasperContentMetadata>,
    private val playerState: Publisher<JasperPlayerState>
) {
    private val currentSegment: AtomicRef<JasperLiveSegment?> = atomic(null)
    private val segmentCount = atomic(0)
    private val telemetryEvents = Publishers.behaviorSubject<JasperLiveSegmentTelemetryEvent>()

    /**
     * Only schedule changes matter, so repeated metadata carrying the same schedule emits nothing.
     */
    private val distinctContentMetadata = contentMetadata.map {
        it.schedule
    }.distinctUntilChanged()

    val liveSegmentEvents: ColdPublisher<JasperLiveSegmentTelemetryEvent> = ColdPublisher { cancellables ->
        var isPlaying = false

        // Holds the latest playing flag, so a schedule change can tell whether playback was still
        // running when the segment ended.
        playerState.subscribe(cancellables) { state ->
            isPlaying = state.isPlaying()
        }

        distinctContentMetadata.subscribe(cancellables) { schedule ->

            if (currentSegment.value?.schedule == schedule) return@subscribe

            // The old segment is closed before the new one opens, so subscribers always see the
            // end event before the start event. A null schedule only closes the current segment.
            endSegment(isPlaying, schedule)

            // Only start a new segment if there is a schedule
            if (schedule == null) return@subscribe

            startSegment(schedule)
        }

        // Events go through a behavior subject, so a new subscriber first receives the last event
        // sent.
        telemetryEvents
    }

    private fun endSegment(skipped: Boolean, schedule: JasperLiveSchedule?) {
        currentSegment.value?.let {
            // A segment left while playing counts as skipped, otherwise as completed. The incoming
            // schedule's tmsId, if any, is attached as the target.
            dispatchSegmentEvent(if (skipped) LIVE_SEGMENT_SKIPPED else LIVE_SEGMENT_COMPLETED, it, schedule?.tmsId)
            currentSegment.value = null
        }
    }

    private fun startSegment(schedule: JasperLiveSchedule) {
        // The first segment gets index 1, and the count is never reset, so indexes keep growing
        // across schedules.
        segmentCount.value += 1

        val segment = JasperLiveSegment(index = segmentCount.value, schedule = schedule)
        currentSegment.value = segment
        dispatchSegmentEvent(LIVE_SEGMENT_STARTED, segment)
    }

    private fun dispatchSegmentEvent(type: JasperLiveSegmentTelemetryEventType, segment: JasperLiveSegment, targetTmsId: String? = null) {
        telemetryEvents.value =
            JasperLiveSegmentTelemetryEvent(
                type = type,
                properties =
                JasperLiveSegmentTelemetryEventProperties(
                    debugMessage = "${segment.title} dispatched with type ${type.name}",
                    liveSegment = segment,
                    nextTmsId = targetTmsId
                )
            )
    }
}
