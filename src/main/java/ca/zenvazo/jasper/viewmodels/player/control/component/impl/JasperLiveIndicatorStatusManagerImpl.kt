/*
 * Derives a shared, deduplicated stream telling whether live playback is within a threshold of the
 * media's duration. The threshold is read once at construction from the brand player
 * configuration. The live and live-buffer flags then choose between a constant result and
 * comparing the current timestamp with the media duration, sampled differently depending on
 * whether the player is playing.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.getLiveEdgeThresholdInMillisecondsOrDefault
import ca.zenvazo.jasper.player.JasperKorePlayerProperties
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperLiveIndicatorStatusManager

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

internal class JasperLiveIndicatorStatusManagerImpl(
    korePlayerProperties: JasperKorePlayerProperties
) : JasperLiveIndicatorStatusManager {

    private val liveEdgeThreshold: Duration
    override val isOnLiveEdge: Publisher<Boolean>

    init {
        val playerConfiguration = korePlayerProperties.brandConfiguration.playerConfiguration
        // A missing playerConfiguration passes null to the helper, whose millisecond result is
        // converted, so 5000 becomes a 5-second Duration.
        liveEdgeThreshold = getLiveEdgeThresholdInMillisecondsOrDefault(playerConfiguration?.liveBuffer)
            .toDuration(DurationUnit.MILLISECONDS)

        // The inner pipeline is rebuilt only when the flag pair actually changes; the trailing
        // distinctUntilChanged and shared give subscribers one pipeline that emits only changes.
        isOnLiveEdge =
            korePlayerProperties.isLive
                .safeCombine(korePlayerProperties.liveBufferEnabled)
                .distinctUntilChanged()
                .switchMap { (isLive, isLiveBufferEnabled) ->
                    if (isLive) {
                        // The gap is absolute, so a position past the duration counts too: with a
                        // 60s duration, a 57s timestamp and a 5s threshold, the gap is 3s, which
                        // is under 5s, so the result is true.
                        if (isLiveBufferEnabled) {
                            // Nothing is emitted until mediaDuration has a non-null value;
                            // entering or leaving PLAYING rebuilds the stream and restarts
                            // first().
                            korePlayerProperties.playerState
                                .map { it == JasperPlayerState.PLAYING }
                                .distinctUntilChanged()
                                .switchMap { observeLiveEdge ->
                                    val durationPublisher = korePlayerProperties.currentTimestamp.safeCombine(
                                        korePlayerProperties.mediaDuration.filterNotNull { it.value }
                                    ).distinctUntilChanged().map { (currentTimestamp, duration) ->
                                        (duration - currentTimestamp).absoluteValue < liveEdgeThreshold
                                    }
                                    if (observeLiveEdge) {
                                        // Once the player enters "playing" state, only the first value is used
                                        durationPublisher.first()
                                    } else {
                                        // When the player is not playing, keep updating based on currentTimestamp/mediaDuration
                                        durationPublisher
                                    }
                                }
                        } else {
                            // Live content without a live buffer always counts as on the edge.
                            true.just()
                        }
                    } else {
                        // Non-live content is never on the live edge.
                        false.just()
                    }
                }
                .distinctUntilChanged()
                .shared()
    }
}
