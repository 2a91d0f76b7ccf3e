package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.player.JasperCSAIPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.PlayerAdsProperties
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.usecase.PlaybackTimelineCoordinatorUseCase
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.merge
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.takeUntil
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * Unified implementation of [PlayerAdsProperties].
 *
 * Resolves between CSAI (client-side ad insertion) and SSAI (server-side ad
 * insertion) data sources. CSAI takes precedence when both are active.
 *
 * Ad break lifecycle for SSAI:
 * - Activation: `AD_BREAK_STARTED` event from
 *   [PlaybackTimelineCoordinatorUseCase.adEvent] → [adBreakActive] = true
 * - Deactivation: `AD_BREAK_ENDED` event → [adBreakActive] = false
 *
 * Ad break lifecycle for CSAI:
 * - Activation: [JasperCSAIPlatformPlayer.csaiAdEvent] with `AD_BREAK_STARTED`
 * - Deactivation: [JasperCSAIPlatformPlayer.csaiAdEvent] with `AD_BREAK_ENDED`;
 *   the flag then follows whether the player is still playing an ad outside of
 *   an SSAI break, until the ad stops or an SSAI break starts.
 *
 * @param csaiProperties CSAI ad properties
 * @param playbackTimelineCoordinatorUseCase SSAI ad properties
 * @param playerState Player state used when a CSAI ad break ends
 */
@Instrumented
internal class PlayerAdsPropertiesImpl(
    csaiProperties: JasperCSAIPlatformPlayer,
    playbackTimelineCoordinatorUseCase: PlaybackTimelineCoordinatorUseCase,
    playerState: Publisher<JasperPlayerState>,
    cancellableManager: CancellableManager
) : PlayerAdsProperties {

    // region private - CSAI ad break state
    private val csaiAdBreakState = Publishers.behaviorSubject(false)
    // endregion

    // region SSAI ad break state
    /**
     * Set to `true` when an `AD_BREAK_STARTED` timeline event fires and reset
     * to `false` on `AD_BREAK_ENDED`.
     */
    private val adBreakActive = Publishers.behaviorSubject(false)
    // endregion

    // region private - resolved ad insertion type
    private val adInsertionType = csaiAdBreakState.safeCombine(adBreakActive)
        .switchMap { (isCsai, isSsai) ->
            when {
                // CSAI is checked first, so it wins when both flags are true. When neither is
                // active nothing is emitted, so consumers keep the last resolved type.
                isCsai -> JasperAdInsertionType.CSAI.just()
                isSsai -> JasperAdInsertionType.SSAI.just()
                else -> Publishers.never<JasperAdInsertionType>()
            }
        }
        .distinctUntilChanged()
        .shared()

    /**
     * Follows whichever source matches the current insertion type. Nothing is emitted until a
     * break of either kind has started.
     */
    private fun <T> selectAdValue(
        csaiValue: Publisher<T>,
        ssaiValue: Publisher<T>
    ): Publisher<T> {
        return adInsertionType.switchMap {
            when (it) {
                JasperAdInsertionType.CSAI -> csaiValue
                JasperAdInsertionType.SSAI -> ssaiValue
            }
        }.shared()
    }
    // endregion

    // region PlayerAdsProperties
    override val isInCsaiAdBreak = csaiAdBreakState

    /**
     * Ad break event types that trigger ad break state updates.
     */
    private val adBreakEventTypes = listOf(JasperAdEventType.AD_BREAK_STARTED, JasperAdEventType.AD_BREAK_ENDED)

    /**
     * Property initializers and this block run in declaration order, so adBreakEventTypes and
     * isInCsaiAdBreak must be declared above it or they would still be null here.
     */
    init {
        // region SSAI ad break activation/deactivation
        playbackTimelineCoordinatorUseCase.adEvent
            .filter { it.type in adBreakEventTypes }
            .map { it.type == JasperAdEventType.AD_BREAK_STARTED }
            .subscribe(cancellableManager) { adBreakActive.value = it }
        // endregion

        // region CSAI ad break activation/deactivation
        csaiProperties.csaiAdEvent
            .filter { it.type in adBreakEventTypes }
            .map { it.type == JasperAdEventType.AD_BREAK_STARTED }
            .switchMap {
                // A CSAI break start raises the flag at once, and switchMap drops any earlier
                // end-of-break tracking.
                if (it) {
                    true.just()
                } else {
                    // After a CSAI break ends, the flag stays true only while the player still
                    // plays an ad and no SSAI break is active. Tracking stops once the ad stops or
                    // an SSAI break starts, so later ad playback cannot raise it again.
                    playerState.safeCombine(adBreakActive)
                        .takeUntil { (state, isBreakActive) -> !state.isPlayingAd() || isBreakActive }
                        .map { (state, isBreakActive) -> state.isPlayingAd() && !isBreakActive }
                }
            }
            .subscribe(cancellableManager) { isInCsaiAdBreak.value = it }
        // endregion
    }

    /**
     * Each selected value is shared and stays silent until the first ad break. After that it keeps
     * following the last break type even between breaks.
     */
    override val currentAdContent = selectAdValue(csaiProperties.csaiCurrentAdContent, playbackTimelineCoordinatorUseCase.adContent.map<JasperAdContent, JasperAdContent?> { it })

    override val adDuration = selectAdValue(csaiProperties.csaiAdDuration, playbackTimelineCoordinatorUseCase.adDuration).map<Long, Long?> { it }

    override val adBreakTotalAds = selectAdValue(csaiProperties.csaiAdBreakTotalAds, playbackTimelineCoordinatorUseCase.adBreakTotalAds)

    override val adPosition = selectAdValue(csaiProperties.csaiAdPosition, playbackTimelineCoordinatorUseCase.adPosition)

    override val adCurrentTime = selectAdValue(csaiProperties.csaiAdCurrentTime, playbackTimelineCoordinatorUseCase.adCurrentTime).map<Long, Long?> { it }

    override val adClickThroughUrl = selectAdValue(csaiProperties.csaiAdClickThroughUrl, playbackTimelineCoordinatorUseCase.adClickThroughUrl).map<String, String?> { it }

    /**
     * CSAI breaks are always reported as not skippable.
     */
    override val adBreakSkippable = selectAdValue(false.just(), playbackTimelineCoordinatorUseCase.adBreakSkippable)

    override val adBreaks = selectAdValue(csaiProperties.csaiAdBreaks, playbackTimelineCoordinatorUseCase.adBreaks)

    override val adEvent = merge(
        csaiProperties.csaiAdEvent,
        playbackTimelineCoordinatorUseCase.adEvent
    )
    // endregion
}
