/*
 * Emits progress-milestone telemetry for on-demand content at every five percent from 5% to 95%.
 * milestoneEvents waits until the player has started playing, then switchMaps into a combination
 * of live flag, second-changed timestamps, duration, the current metadata, player state and start
 * position, and passes each value to onProgress. onProgress moves reached milestones out of
 * pendingMilestones and reports them together in one event on milestoneEventSubject. Each
 * milestone is therefore reported once until SWITCHING_CONTENT restores the full list. Both
 * subjects belong to the instance, so repeated calls to milestoneEvents share one pending list and
 * one output.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEventType
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.NTuple6
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration

import org.reactivestreams.Publisher

@Instrumented
public class PlayerContentMilestoneDispatcher(
    public val isLive: Publisher<Boolean>,
) {
    /**
     * The full list, used both as the starting pending list and when it is reset.
     */
    private val milestones = listOf(
        JasperMilestone(JasperMilestoneThreshold.FIVE_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.TEN_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.FIFTEEN_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.TWENTY_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.TWENTY_FIVE_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.THIRTY_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.THIRTY_FIVE_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.FOURTY_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.FOURTY_FIVE_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.FIFTY_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.FIFTY_FIVE_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.SIXTY_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.SIXTY_FIVE_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.SEVENTY_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.SEVENTY_FIVE_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.EIGHTY_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.EIGHTY_FIVE_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.NINETY_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.NINETY_FIVE_PERCENT),
    )
    /**
     * Milestones not yet reported; it starts with a value, so onProgress can read it without a
     * null check.
     */
    private val pendingMilestones = Publishers.behaviorSubject(milestones)
    private val milestoneEventSubject = Publishers.behaviorSubject<JasperMilestoneTelemetryEvent>()

    private fun hasStartedPlaying(contentMetadataAndHasStartedPlaying: Pair<JasperContentMetadata, Boolean>) = contentMetadataAndHasStartedPlaying.second

    /**
     * Metadata is frozen with just for this inner stream; a new metadata and started-flag pair
     * replaces the whole combination through switchMap.
     */
    private fun createMilestonePublisher(
        currentTimestamp: Publisher<Duration>,
        duration: Publisher<JasperOptional<Duration>>,
        playerState: Publisher<JasperPlayerState>,
        playbackStartPositionInSeconds: Publisher<Double>,
        contentMetadataAndHasStartedPlaying: Pair<JasperContentMetadata, Boolean>,
    ) = isLive
        .safeCombine(
            currentTimestamp
                .withPreviousValue()
                .filter { hasPositionChanged(it) }
                .map { it.toDuration() }
                .distinctUntilChanged(),
            duration,
            just(contentMetadataAndHasStartedPlaying.first),
            playerState,
            playbackStartPositionInSeconds
                .withPreviousValue()
                .filter { it.isPlaybackStartValid() }
                .map { it.toPercentage() }
                .distinctUntilChanged(),
        )

    /**
     * True on the first value or when the whole second changes. For example, 12.2s to 12.9s is
     * false and 12.9s to 13.0s is true; the passed timestamp keeps its fraction.
     */
    private fun hasPositionChanged(
        currentAndPreviousTimestamp: Pair<Duration?, Duration>,
    ): Boolean {
        val previousTimestamp = currentAndPreviousTimestamp.first
        val currentTimestamp = currentAndPreviousTimestamp.second

        return !(previousTimestamp != null && previousTimestamp.inWholeSeconds == currentTimestamp.inWholeSeconds)
    }

    private fun Pair<Duration?, Duration>.toDuration() = second

    /**
     * Passes the first value and any value equal to the one before it. For example, 0.0 then 30.0
     * drops 30.0, and a second 30.0 passes, so a new start position takes effect only once it
     * repeats.
     */
    private fun Pair<Double?, Double>.isPlaybackStartValid() = first == second || first == null

    /**
     * Returns the start position in seconds unchanged; onProgress turns it into a percentage.
     */
    private fun Pair<Double?, Double>.toPercentage() = second

    private fun onProgress(
        live: NTuple6<Boolean, Duration, JasperOptional<Duration>, JasperContentMetadata, JasperPlayerState, Double>,
    ) {
        val (isLive, currentTimestamp, duration, contentMetadata, playerState, playbackStartPositionInSeconds) = live

        val contentDuration = duration.value

        // Live streams, unknown durations and durations under one second never produce milestones.
        if (isLive || contentDuration == null || contentDuration.inWholeSeconds < 1) {
            return
        }

        // Restores every milestone so the next content reports them all again; no event is sent.
        if (playerState == JasperPlayerState.SWITCHING_CONTENT) {
            pendingMilestones.value = milestones
            return
        }

        // Duration divided by Duration gives a Double. For example, 450s of 900s is 50.0, and a
        // start of 90s of 900s gives 10.0.
        val currentTimestampInPercent = (currentTimestamp / contentDuration) * 100
        val startPositionInPercent = (playbackStartPositionInSeconds / contentDuration.inWholeSeconds) * 100
        // Milestones between the start position and the current position are reached; the others stay pending
        val (pointsToSend, pendingPoints) = pendingMilestones.value!!.partition {
            val currentTimestampLargerThan = currentTimestampInPercent >= it.threshold.percentageValue
            val startPositionBeforeCurrent = startPositionInPercent <= it.threshold.percentageValue
            currentTimestampLargerThan && startPositionBeforeCurrent
        }

        // For example, with the start at 10% and the playhead at 50%, the thresholds 10% through
        // 50% go out in one event. The 5% milestone stays pending until a reset. The pending list
        // is replaced only when something was sent.
        if (pointsToSend.isNotEmpty()) {
            milestoneEventSubject.value = JasperMilestoneTelemetryEvent(
                JasperMilestoneTelemetryEventType.MILESTONE_REACHED,
                JasperMilestoneTelemetryEventProperties(
                    "Milestones reached",
                    contentMetadata,
                    pointsToSend,
                ),
            )

            pendingMilestones.value = pendingPoints
        }
    }

    public fun milestoneEvents(
        currentTimestamp: Publisher<Duration>,
        duration: Publisher<JasperOptional<Duration>>,
        contentMetadata: Publisher<JasperContentMetadata>,
        playerStartedPlayingContent: Publisher<Boolean>,
        playerState: Publisher<JasperPlayerState>,
        playbackStartPositionInSeconds: Publisher<Double>,
        cancellableManager: CancellableManager,
    ): Publisher<JasperMilestoneTelemetryEvent> {
        val contentMetadataAndHasStartedPlaying = contentMetadata
            .safeCombine(playerStartedPlayingContent)

        // Values with the flag false are filtered out before switchMap, so a later false does not
        // stop the stream already running.
        contentMetadataAndHasStartedPlaying
            .filter {
                hasStartedPlaying(it)
            }.switchMap {
                createMilestonePublisher(
                    currentTimestamp,
                    duration,
                    playerState,
                    playbackStartPositionInSeconds,
                    it,
                )
            }
            .subscribe(cancellableManager) {
                onProgress(it)
            }

        // The same subject is returned on every call, so events from all subscriptions arrive in
        // one place.
        return milestoneEventSubject
    }

    public companion object
}
