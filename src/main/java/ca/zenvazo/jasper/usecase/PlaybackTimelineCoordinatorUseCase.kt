/*
 * Declares the contract for an ad-aware playback timeline, exposed as reactive streams. The
 * streams cover content duration, ad break lists, the current break with per-ad time, position,
 * events, errors and click-through data, and a content timestamp. Monitoring is started with a
 * CancellableManager that scopes it. Callers then ask whether ads must be shown at a target
 * timestamp, or pass a player-state stream through the timeline.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.ad.AdVisibilityResult
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.JasperSSAIError
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration

import org.reactivestreams.Publisher

@Instrumented
interface PlaybackTimelineCoordinatorUseCase {

    /**
     * Wrapped in JasperOptional so the stream can emit an absent value instead of a Duration.
     */
    val contentDuration: Publisher<JasperOptional<Duration>>
    val adBreaks: Publisher<List<JasperAdBreak>>
    val rawAdBreaks: Publisher<List<JasperAdBreak>>
    val currentAdBreak: Publisher<JasperAdBreak>
    val adCurrentTime: Publisher<Long>
    val adDuration: Publisher<Long>
    val adPosition: Publisher<Int>
    val adTrackingInformation: Publisher<JasperSSAIMetadata.AdTrackingInformation>
    val adEvent: Publisher<JasperAdEvent>
    val adBreakErrors: Publisher<List<JasperSSAIError>>
    val adContent: Publisher<JasperAdContent>
    val adClickThroughUrl: Publisher<String>
    val adBreakSkippable: Publisher<Boolean>
    val adBreakTotalAds: Publisher<Int>
    val contentTimestamp: Publisher<Duration>

    val isInTransitionBetweenSectionType: Publisher<Boolean>

    fun onAdClickThrough()

    /**
     * The CancellableManager passed in bounds the lifetime of whatever monitoring this call
     * starts.
     */
    fun startMonitoringSSAITimelineIfEnabled(cancellable: CancellableManager)

    fun skipAdBreaks()

    fun reset()

    /**
     * Returns a Promise, so one Duration is resolved from the supplied timestamp stream rather
     * than a continuing stream.
     */
    fun getContentTimestamp(timestamp: Publisher<Duration>): Promise<Duration>

    /**
     * Callers that omit isTimestampAlreadyAdjustedWithAds get false.
     */
    fun shouldEnforceAdVisibilityAt(
        timestampToReach: Duration,
        isTimestampAlreadyAdjustedWithAds: Boolean = false
    ): AdVisibilityResult

    /**
     * Takes and returns a JasperPlayerState stream, so it can sit between a player's state
     * publisher and its subscribers.
     */
    fun effectiveTimelinePlayerState(playerState: Publisher<JasperPlayerState>): Publisher<JasperPlayerState>

    /**
     * Unlike shouldEnforceAdVisibilityAt, this takes both a starting and a target timestamp and
     * has no adjustment flag.
     */
    fun shouldEnforceAirplayAdVisibilityAt(
        timestampComingFrom: Duration,
        timestampToReach: Duration
    ): AdVisibilityResult

    fun willEnforceAdAtTimestamp(timestamp: Duration)
}
