/*
 * Routes seeks through server-side ad insertion (SSAI) rules so a seek can be redirected to an
 * adjusted point, with the requested point kept in timestampAfterAd until
 * restorePositionAfterSSAIAd seeks there. When SSAI is enabled, each seek asks
 * PlaybackTimelineCoordinatorUseCase whether to enforce an ad and what timestamps to use.
 * seekPending marks seeks started here so the AirPlay monitor, which reacts to large timestamp
 * jumps, skips the next jump instead of treating it as a user seek. Subscriptions hang off the
 * injected CancellableManager, with per-streaming-session ones on a child manager that is replaced
 * on each streaming change.
 */
package ca.zenvazo.jasper.player.seek.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.seek.SeekHandler
import ca.zenvazo.jasper.usecase.PlaybackTimelineCoordinatorUseCase
import ca.zenvazo.jasper.utils.getCurrentOr
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit

@Instrumented
class SeekHandlerImpl(
    private val platformPlayer: JasperPlatformPlayer,
    private val playbackTimelineCoordinatorUseCase: PlaybackTimelineCoordinatorUseCase,
    private val configuration: JasperConfigurationProvider,
    private val cancellableManager: CancellableManager,
) : SeekHandler {
    /**
     * Supplies the child manager for the current AirPlay session; replacing it cancels the
     * previous session's timestamp subscription.
     */
    private val cancellableManagerProvider = CancellableManagerProvider()

    // Set when this handler starts a seek, so the resulting timestamp jump is ignored by the AirPlay monitoring
    private var seekPending: Boolean = false
    /**
     * Position to return to after an enforced ad; written by seekBeforeAd and the tvOS method,
     * consumed once by restorePositionAfterSSAIAd, cleared by reset.
     */
    private var timestampAfterAd: Duration? = null

    init {
        // Registering the provider ties its lifetime to the injected manager.
        cancellableManager.add(cancellableManagerProvider)
    }

    override fun seekTo(
        timestampInMilliseconds: Long,
        completion: (() -> Unit)?,
    ) {
        // Any missing link in the configuration chain counts as disabled.
        val ssaiEnabled =
            configuration.advertisingConfiguration
                ?.videoAd
                ?.ssai
                ?.isEnabled ?: false
        // With SSAI off the monitor is never started, so the seek goes straight through and the
        // flag is not set.
        if (!ssaiEnabled) {
            platformPlayer.seekTo(timestampInMilliseconds) {
                completion?.invoke()
            }
            return
        }

        seekPending = true
        // The triple is: whether an ad must be shown, the timestamp to seek to now, and the
        // timestamp to reach after the ad.
        val (shouldEnforce, adjustedTimestamp, timestampToReachAfterAd) =
            playbackTimelineCoordinatorUseCase.shouldEnforceAdVisibilityAt(
                timestampToReach = timestampInMilliseconds.milliseconds,
            )
        if (shouldEnforce) {
            seekBeforeAd(
                timestamp = adjustedTimestamp,
                seekForwardTimestamp = timestampToReachAfterAd,
                completion = completion,
            )
        } else if (!playbackTimelineCoordinatorUseCase.isInTransitionBetweenSectionType.getCurrentOr(false)) {
            // No enforcement and no section transition: seek to the coordinator's adjusted
            // timestamp, which may equal the requested one.
            platformPlayer.seekTo(adjustedTimestamp.toLong(DurationUnit.MILLISECONDS)) {
                completion?.invoke()
            }
        } else {
            // During a section transition no seek is issued and completion is not invoked, so the
            // flag is cleared to keep it from swallowing a later real jump.
            seekPending = false
        }
    }

    override fun seekToLive(isLive: Publisher<Boolean>) {
        // Resumes to live only when the value resolved from the publisher is true; false does
        // nothing.
        Promise.from(isLive, cancellableManager).onSuccess { live ->
            if (live) {
                platformPlayer.resumeToLive()
            }
        }
    }

    override fun reset() {
        seekPending = false
        timestampAfterAd = null
    }

    /**
     * While AirPlay is streaming, watches for timestamp jumps of at least
     * TIMESTAMP_ERROR_MARGIN_IN_SECONDS and enforces ad visibility for them.
     */
    @Suppress("LongMethod")
    override fun startMonitoringAirplayForSSAI(
        isAirplayStreaming: Publisher<Boolean>,
        currentTimestamp: Publisher<Duration>,
    ) {
        // Missing configuration and a disabled flag both stop before anything subscribes.
        val isSSAIEnabled =
            configuration.advertisingConfiguration
                ?.videoAd
                ?.ssai
                ?.isEnabled ?: return
        if (!isSSAIEnabled) return

        isAirplayStreaming
            .distinctUntilChanged()
            .subscribe(
                cancellableManager,
                { isStreaming ->

                    val airplayCancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()

                    if (!isStreaming) return@subscribe

                    // Zero timestamps are dropped so a reset to zero is never paired as a jump,
                    // and the first value, with no previous one, is filtered out.
                    currentTimestamp
                        .filter { it != Duration.ZERO }
                        .withPreviousValue()
                        .filter { (prev, current) ->
                            if (prev == null) return@filter false
                            // Comparison uses whole seconds: prev 10.9 s and current 12.1 s become
                            // 10 and 12, a difference of 2 that passes, while 10.1 s to 11.9 s
                            // gives 1 and is dropped.
                            val diff = abs(current.inWholeSeconds - prev.inWholeSeconds)
                            diff >= TIMESTAMP_ERROR_MARGIN_IN_SECONDS
                        }.map { (prev, current) ->
                            // prev is guaranteed non-null after the filter {} check above
                            AirplaySeek(
                                prev ?: Duration.ZERO,
                                current,
                            )
                        }.distinctUntilChanged()
                        .subscribe(
                            airplayCancellableManager,
                            { (originalTargetTimestamp, targetTimestamp) ->

                                if (seekPending) {
                                    // This jump came from a seek started here, so the flag is
                                    // consumed and the jump ignored.
                                    seekPending = false
                                    return@subscribe
                                }

                                // Reads the current ad break and its skippability once; inside an
                                // unskippable ad the jump is undone by seeking back to where
                                // playback came from, with no forward target.
                                Promise.from(
                                    playbackTimelineCoordinatorUseCase.currentAdBreak
                                        .safeCombine(
                                            playbackTimelineCoordinatorUseCase.adBreakSkippable,
                                        ),
                                    airplayCancellableManager,
                                ).onSuccess { (currentAdBreak, isAdSkippable) ->
                                    if (currentAdBreak != JasperAdBreak.noAd && !isAdSkippable) {
                                        seekBeforeAd(
                                            timestamp = originalTargetTimestamp,
                                            seekForwardTimestamp = null,
                                            completion = null,
                                        )
                                    } else {
                                        // Outside an unskippable ad, the coordinator decides from
                                        // both ends of the jump whether an ad in between must be
                                        // shown.
                                        val (shouldEnforce, adjustedTimestamp, timestampToReachAfterAd) =
                                            playbackTimelineCoordinatorUseCase.shouldEnforceAirplayAdVisibilityAt(
                                                timestampComingFrom = originalTargetTimestamp,
                                                timestampToReach = targetTimestamp,
                                            )
                                        if (shouldEnforce) {
                                            seekBeforeAd(
                                                timestamp = adjustedTimestamp,
                                                seekForwardTimestamp = timestampToReachAfterAd,
                                                completion = null,
                                            )
                                        }
                                    }
                                }
                            },
                        )
                },
            )
    }

    /**
     * Only computes the tvOS destination; the caller performs the seek with the returned
     * milliseconds. When enforcing, it records the after-ad target, informs the coordinator and
     * flags the pending seek, otherwise it returns the input unchanged.
     */
    override fun getTVOSSeekDestinationInMsAndSeekToTimestampAfterAd(targetTimeInMilliseconds: Long): Long {
        val (shouldEnforce, adjustedTimestamp, timestampToReachAfterAd) =
            playbackTimelineCoordinatorUseCase.shouldEnforceAdVisibilityAt(
                timestampToReach = targetTimeInMilliseconds.milliseconds,
            )
        if (shouldEnforce) {
            timestampAfterAd = timestampToReachAfterAd
            playbackTimelineCoordinatorUseCase.willEnforceAdAtTimestamp(adjustedTimestamp)
            seekPending = true
            return adjustedTimestamp.inWholeMilliseconds
        }
        return targetTimeInMilliseconds
    }

    override fun handleSSAICoordinatorSeekRequest(
        timestamp: Duration,
        completion: (() -> Unit)?,
    ) {
        // Flagged so the AirPlay monitor ignores the jump caused by the coordinator's own request.
        seekPending = true
        platformPlayer.seekToPrecise(timestamp.inWholeMilliseconds) {
            completion?.invoke()
        }
    }

    @Suppress("LongParameterList")
    private fun seekBeforeAd(
        timestamp: Duration,
        seekForwardTimestamp: Duration? = null,
        completion: (() -> Unit)? = null,
    ) {
        // A null seekForwardTimestamp from the AirPlay path clears any earlier stored target.
        timestampAfterAd = seekForwardTimestamp
        playbackTimelineCoordinatorUseCase.willEnforceAdAtTimestamp(timestamp)
        seekPending = true
        // After the precise seek lands, playback is started before the caller's completion runs.
        platformPlayer.seekToPrecise(timestamp.inWholeMilliseconds) {
            platformPlayer.play()
            completion?.invoke()
        }
    }

    /**
     * Seeks to the target position and restores timestampAfterAd.
     * Assumes that timestampAfterAd has been set during a previous seek.
     */
    fun restorePositionAfterSSAIAd(completion: (() -> Unit)?) {
        // The stored target is cleared before seeking, so a second call finds nothing and only
        // runs completion.
        timestampAfterAd?.let { timestamp ->
            timestampAfterAd = null
            seekPending = true
            platformPlayer.seekToPrecise(timestamp.inWholeMilliseconds) {
                completion?.invoke()
            }
        } ?: run {
            // With nothing stored, no seek happens and completion runs at once.
            completion?.invoke()
        }
    }

    /**
     * Data class equality lets distinctUntilChanged compare both timestamps of a jump.
     */
    private data class AirplaySeek(
        val originalTimestamp: Duration,
        val targetTimestamp: Duration,
    )

    private companion object {
        /**
         * Smallest whole-second difference between consecutive timestamps treated as an AirPlay
         * seek.
         */
        private const val TIMESTAMP_ERROR_MARGIN_IN_SECONDS = 2
    }
}
