/*
 * Works out whether live playback sits at the live edge by comparing the rounded content position
 * with the media duration against a configured threshold. nearLiveEdge feeds both public streams.
 * Each public stream switches to nearLiveEdge only while isLive is true and emits false otherwise.
 * Each ends in distinctUntilChanged and shared().
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.getLiveEdgeThresholdInMillisecondsOrDefault
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.viewmodels.player.control.component.LiveIndicatorStatusManager

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.scan
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Instrumented
class LiveIndicatorStatusManagerImpl(
    korePlayerProperties: KorePlayerProperties
) : LiveIndicatorStatusManager {
    /**
     * Read once at construction, so later configuration changes do not alter the threshold.
     */
    private val liveEdgeThreshold: Duration =
        korePlayerProperties.configuration.playerConfiguration?.liveBuffer.getLiveEdgeThresholdInMillisecondsOrDefault().toDuration(DurationUnit.MILLISECONDS)
    /**
     * Null positions and durations are dropped before combining. The threshold is capped by the
     * duration. For example, with duration 60s, position 55s and threshold 10s, |5s| < min(60s,
     * 10s) is true. With duration 4s, the limit becomes 4s, so position 0 gives |4s| < 4s, which
     * is false.
     */
    private val nearLiveEdge = korePlayerProperties.roundedContentTimestamp.filterNotNull()
        .safeCombine(korePlayerProperties.mediaDuration.filterNotNull { it.value })
        .map { (currentPosition, mediaDuration) -> (mediaDuration - currentPosition).absoluteValue < minOf(mediaDuration, liveEdgeThreshold) }
        .distinctUntilChanged()

    /**
     * A null isLive counts as not live. When linear playback is required, live content is always
     * reported on the edge. Deduplicating the pair first avoids resubscribing nearLiveEdge on
     * repeated equal inputs.
     */
    override val isOnLiveEdge = korePlayerProperties.isLive.safeCombine(korePlayerProperties.requiresLinearPlayback).distinctUntilChanged()
        .switchMap { (isLive, requiresLinearPlayback) ->
            if (isLive == true) {
                if (requiresLinearPlayback) just(true) else nearLiveEdge
            } else {
                just(false)
            }
        }
        .distinctUntilChanged()
        .shared()

    /**
     * On WEB_TV while playing, stays true once the live edge has been reached.
     */
    override val tvIsOnLiveEdge = korePlayerProperties.isLive
        .switchMap { isLive ->
            if (isLive == true) {
                // On WEB_TV while PLAYING, scan latches the value: inputs false, true, false give
                // false, true, true. A new playerState or isLive emission resubscribes and
                // restarts the latch from false, so pausing clears it.
                korePlayerProperties.playerState.switchMap { playerState ->
                    if (korePlayerProperties.platformInformation.platform == JasperPlatform.WEB_TV && playerState == JasperPlayerState.PLAYING) {
                        nearLiveEdge.scan(false) { accumulated, current -> accumulated || current }
                    } else {
                        nearLiveEdge
                    }
                }
            } else {
                just(false)
            }
        }
        .distinctUntilChanged()
        .shared()
}
