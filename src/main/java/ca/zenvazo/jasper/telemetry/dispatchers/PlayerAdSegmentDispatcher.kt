/*
 * Turns playback progress into ad-segment telemetry by splitting the content into segments at its
 * non-post-roll ad breaks and tracking which segment the playhead is in. When subscribed,
 * adSegmentEvents wires two inputs: combined duration, segments, whole-second timestamps and
 * player state feed onTimeUpdate, and player state alone feeds onPlayerStateChanged. Both paths
 * share currentSegment, the one segment that has a started event and no finish event yet.
 * startSegment sets it and emits STARTED, and finishCurrentSegment emits COMPLETED or SKIPPED and
 * clears it. Every event is written to adSegmentEventSubject, which is what subscribers receive.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakType
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEventType
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.atomicfu.atomic

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import org.reactivestreams.Publisher

@Instrumented
public class PlayerAdSegmentDispatcher(
    contentMetadata: Publisher<JasperContentMetadata>,
    private val currentTimestamp: Publisher<Duration>,
    private val duration: Publisher<JasperOptional<Duration>>,
    adBreaks: Publisher<List<JasperAdBreak>>,
    private val playerState: Publisher<JasperPlayerState>,
) {
    /**
     * The open segment, or null when none is open; atomic because both subscriptions read and
     * write it.
     */
    private val currentSegment = atomic<JasperAdSegment?>(null)
    private val adSegmentEventSubject = Publishers.behaviorSubject<JasperAdSegmentTelemetryEvent>()
    /**
     * Rebuilt whenever the breaks, metadata or duration emit, so segment bounds follow the latest
     * duration.
     */
    private val adSegments = adBreaks
        .safeCombine(contentMetadata, duration)
        .map {
            buildSegments(it)
        }

    /**
     * Nothing runs until this publisher is subscribed, and both inner subscriptions end with the
     * given cancellableManager. Timestamps are cut to whole seconds and deduplicated before
     * withPreviousValue, so onTimeUpdate sees at most one update per second of playhead movement,
     * plus any change in the other inputs.
     */
    public val adSegmentEvents: ColdPublisher<JasperAdSegmentTelemetryEvent> = ColdPublisher { cancellableManager ->
        duration
            .safeCombine(
                adSegments.distinctUntilChanged(),
                currentTimestamp
                    .map { it.toWholeSeconds() }
                    .distinctUntilChanged()
                    .withPreviousValue(),
                playerState,
            )
            .subscribe(cancellableManager) {
                onTimeUpdate(it)
            }
        playerState
            .subscribe(cancellableManager) {
                onPlayerStateChanged(it)
            }

        adSegmentEventSubject
    }

    /**
     * Drops the fractional part, for example 12.7s becomes 12s, matching the whole-second segment
     * bounds.
     */
    private fun Duration.toWholeSeconds() = inWholeSeconds.seconds

    private fun onTimeUpdate(
        tuple: NTuple4<JasperOptional<Duration>, List<JasperAdSegment>, Pair<Duration?, Duration>, JasperPlayerState>,
    ) {
        val (duration, segments, currentAndPreviousTimestamp, playerState) = tuple
        // Nothing happens until the duration is known and the player state has been set.
        if (duration.value == null || playerState in listOf(JasperPlayerState.NOT_SET)) {
            return
        }

        // The first update has no previous value, so a first timestamp of 5s counts as a 5-second
        // jump.
        val previousTimestamp = currentAndPreviousTimestamp.first ?: 0.seconds
        val currentTimestamp = currentAndPreviousTimestamp.second

        // Segments are half-open, so 600s belongs to a segment starting at 600s and not to one
        // ending there; a timestamp outside every segment leaves the open segment untouched.
        val currentSegmentInTime = segments.firstOrNull {
            currentTimestamp >= it.startPosition && currentTimestamp < it.endPosition
        } ?: return

        val currentSegmentIsNull = getCurrentSegment() == null
        val currentSegmentIsSameIndex = getCurrentSegment()?.index == currentSegmentInTime.index
        val playerIsPlayingAd = playerState == JasperPlayerState.PLAYING_AD
        // A jump of more than two seconds between updates counts as a skip
        val currentContentSkipped = (currentTimestamp - previousTimestamp).absoluteValue > 2.seconds
        // With no open segment the finish call does nothing, so in practice this closes the open
        // segment when the playhead changes segment or an ad plays.
        if (currentSegmentIsNull || !currentSegmentIsSameIndex || playerIsPlayingAd) {
            finishCurrentSegment(currentContentSkipped)
        }

        val playerIsPlaying = playerState == JasperPlayerState.PLAYING
        // The strict comparison means a segment starting at 0s starts at the 1s update. Requiring
        // PLAYING keeps segments closed during ads, and a segment finished by an ad starts again
        // on the next PLAYING update inside it.
        if (currentTimestamp > currentSegmentInTime.startPosition && getCurrentSegment() == null && playerIsPlaying) {
            startSegment(currentSegmentInTime)
        }
    }

    /**
     * ENDED and SWITCHING_CONTENT report the open segment as completed, DESTROYED reports it as
     * skipped, and other states are ignored.
     */
    private fun onPlayerStateChanged(playerState: JasperPlayerState) {
        val canFinishCurrentSegment = playerState in listOf(
            JasperPlayerState.ENDED,
            JasperPlayerState.SWITCHING_CONTENT,
            JasperPlayerState.DESTROYED,
        )
        val currentSegmentSkipped = playerState == JasperPlayerState.DESTROYED
        if (canFinishCurrentSegment) {
            finishCurrentSegment(currentSegmentSkipped)
        }
    }

    private fun buildSegments(
        adBreaksAndContentMetadataAndDuration: Triple<List<JasperAdBreak>, JasperContentMetadata, JasperOptional<Duration>>,
    ): List<JasperAdSegment> {
        val (adBreaks, contentMetadata, duration) = adBreaksAndContentMetadataAndDuration
        val mutableAdBreaks = adBreaks.toMutableList()
        // An unknown duration gives no segments, so onTimeUpdate finds no match and returns.
        val contentDuration = duration.value ?: return emptyList()

        if (mutableAdBreaks.isEmpty()) {
            return listOf(
                JasperAdSegment(
                    index = 1,
                    title = "${contentMetadata.mainTitle} - Segment 1",
                    startPosition = 0.seconds,
                    endPosition = contentDuration,
                ),
            )
        } else {
            val segments = mutableListOf<JasperAdSegment>()
            // Post-roll breaks play after the content, so they never split it.
            val nonPostRollBreaks = mutableAdBreaks
                .filter { it.type != JasperAdBreakType.POST_ROLL }

            // Make sure the content always starts with a break at position zero
            val finalBreaks = if (nonPostRollBreaks.none { it.timestampInMilliseconds == 0L }) {
                listOf(JasperAdBreak(0L, JasperAdBreakType.PRE_ROLL)) + nonPostRollBreaks
            } else {
                nonPostRollBreaks
            }

            // sortedBy is stable, so among breaks with identical timestamps the first in the list
            // is kept and the rest are dropped.
            val uniqueBreaks = finalBreaks
                .sortedBy { it.timestampInMilliseconds }
                .distinctBy { it.timestampInMilliseconds.seconds }

            // Each break opens a segment that ends at the next break or at the content end, with
            // 1-based indexes. For example, breaks at 0, 600000 and 1200000 ms with a 1800s
            // duration give [0s,600s), [600s,1200s) and [1200s,1800s). Bounds are truncated to
            // whole seconds, so a break at 90500 ms starts at 90s.
            uniqueBreaks
                .forEachIndexed { index, adBreak ->
                    val segmentIndex = index + 1
                    val nextAdBreak = uniqueBreaks.getOrNull(index + 1)
                    val start = adBreak.timestampInMilliseconds.milliseconds
                    val end = nextAdBreak?.timestampInMilliseconds?.milliseconds ?: contentDuration

                    val segment = JasperAdSegment(
                        index = segmentIndex,
                        title = "${contentMetadata.mainTitle} - Segment $segmentIndex",
                        startPosition = start.inWholeSeconds.seconds,
                        endPosition = end.inWholeSeconds.seconds,
                    )

                    segments.add(segment)
                }

            return segments
        }
    }

    /**
     * Clearing after the dispatch ensures each started segment gets exactly one finish event.
     */
    private fun finishCurrentSegment(segmentSkipped: Boolean) {
        getCurrentSegment()?.let {
            val eventType = if (segmentSkipped) {
                JasperAdSegmentTelemetryEventType.AD_SEGMENT_SKIPPED
            } else {
                JasperAdSegmentTelemetryEventType.AD_SEGMENT_COMPLETED
            }

            dispatchEvent(eventType, it)
            setCurrentSegment(null)
        }
    }

    private fun dispatchEvent(
        adSegmentEventType: JasperAdSegmentTelemetryEventType,
        adSegment: JasperAdSegment,
    ) {
        // Each event replaces the subject's value; the description joins the segment title and the
        // event type name.
        adSegmentEventSubject.value = JasperAdSegmentTelemetryEvent(
            adSegmentEventType,
            JasperAdSegmentTelemetryEventProperties(
                "${adSegment.title} dispatched with type ${adSegmentEventType.name}",
                adSegment,
            ),
        )
    }

    private fun getCurrentSegment() = currentSegment.value

    private fun setCurrentSegment(segment: JasperAdSegment?) {
        currentSegment.value = segment
    }

    private fun startSegment(segment: JasperAdSegment) {
        // The segment is recorded before the event goes out, so a state change handled next can
        // already finish it.
        setCurrentSegment(segment)
        dispatchEvent(JasperAdSegmentTelemetryEventType.AD_SEGMENT_STARTED, segment)
    }

    public companion object
}
