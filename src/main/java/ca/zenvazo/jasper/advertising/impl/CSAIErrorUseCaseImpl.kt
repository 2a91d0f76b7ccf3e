/*
 * Watches CSAI ad playback for stalls. It combines whether the player is in an ad state with the
 * ad's duration, position and current time. Whenever that combined info changes, a timer is
 * restarted for the remaining ad time plus the stall timeout. If it fires, the break is discarded
 * and a non-critical ad error telemetry event is published. No monitoring happens when no positive
 * timeout is configured.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.CSAIErrorUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.utils.SingleTimerPublisher

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.ranges.coerceAtLeast
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

@Instrumented
internal class CSAIErrorUseCaseImpl(
    configuration: JasperConfigurationProvider,
    private val playerState: Publisher<JasperPlayerState>,
    private val adDuration: Publisher<Long>,
    private val adPosition: Publisher<Int>,
    private val adCurrentTime: Publisher<Long>,
    private val discardAdBreak: () -> Unit,
    private val telemetryEventPublisher: BehaviorSubject<JasperTelemetryEvent>,
) : CSAIErrorUseCase {
    /**
     * takeIf turns zero or negative timeouts into null, which disables stall monitoring entirely.
     */
    private val stallTimeoutInSeconds = configuration.advertisingConfiguration
        ?.videoAd
        ?.csai
        ?.stallTimeoutInSeconds
        ?.takeIf { it > 0 }

    override fun monitorAdStalls(cancellableManager: CancellableManager) {
        val stallTimeoutInSeconds = stallTimeoutInSeconds ?: return
        playerState
            .map { playerState -> playerState.isAdPlayingState() }
            .safeCombine(
                adDuration,
                adPosition,
                adCurrentTime,
            )
            .map { (isPlayingAdState, duration, adPosition, currentTime) ->
                AdBreakInfo(
                    isPlayingAd = isPlayingAdState,
                    adRemainingTimeInSeconds = duration - currentTime,
                    adPosition = adPosition,
                )
            }.distinctUntilChanged().switchMap { adBreak ->
                // Emits once the remaining ad time plus the stall timeout has elapsed
                if (adBreak.isPlayingAd) {
                    // For example, duration 30, current time 10 and timeout 5 give a 25-second
                    // timer. Each new current time produces a different AdBreakInfo, so switchMap
                    // drops the old timer and starts a new one. The timer can only fire once the
                    // values stop changing. A current time past the end by more than the timeout
                    // coerces to a zero delay.
                    SingleTimerPublisher(
                        delay = (adBreak.adRemainingTimeInSeconds + stallTimeoutInSeconds)
                            .coerceAtLeast(0)
                            .toDuration(DurationUnit.SECONDS),
                    )
                } else {
                    // Leaving the ad state switches away from any pending timer, so a stopped or
                    // finished ad is never discarded.
                    false.just()
                }
            }
            .distinctUntilChanged()
            .subscribe(cancellableManager) {
                // The distinctUntilChanged before this block keeps consecutive equal results from
                // reaching it twice.
                if (it) {
                    discardAdBreak()
                    telemetryEventPublisher.setValue(
                        JasperPlatformAdErrorTelemetryEvent(
                            criticality = JasperPlatformAdTelemetryEventType.NON_CRITICAL_AD_ERROR,
                            properties = JasperPlatformAdErrorTelemetryEventProperties(
                                errorMessage = "CSAI stall",
                                code = null,
                                context = "Ad has stall after $stallTimeoutInSeconds seconds",
                            ),
                        ),
                    )
                }
            }
    }

    /**
     * Buffering during an ad counts as playing, so a break stuck buffering still times out.
     */
    private fun JasperPlayerState.isAdPlayingState(): Boolean = (this == JasperPlayerState.PLAYING_AD || this == JasperPlayerState.BUFFERING_AD)

    /**
     * As a data class it is compared by value in distinctUntilChanged. adPosition is included so
     * moving to the next ad with the same remaining time still restarts the timer.
     */
    private data class AdBreakInfo(
        val isPlayingAd: Boolean,
        val adRemainingTimeInSeconds: Long,
        val adPosition: Int,
    )
}
