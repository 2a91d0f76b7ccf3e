/*
 * Re-checks a live blackout at a fixed interval while the app is in the foreground and the player
 * is in a checkable state, and passes each successful check result to the caller's callback. Each
 * app-state change is paired with the previous state, combined with the player state and
 * deduplicated. Each combination is then switched either to a silent publisher or to the shared
 * pulse timer, and every pulse calls the blackout use case. All monitoring subscriptions belong to
 * a provider registered with the app-state cancellable manager.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.getPulseIntervalInSecondsOrDefault
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.player.monitor.LivePlaybackBlackoutMonitor
import ca.zenvazo.jasper.usecase.BlackoutUseCase
import ca.zenvazo.jasper.usecase.request.BlackoutRequest
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import org.reactivestreams.Publisher
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LivePlaybackBlackoutMonitorImpl(
    brandPlayerConfiguration: JasperBrandPlayerConfiguration?,
    private val blackoutUseCase: BlackoutUseCase,
    private val applicationStateCancellableManager: CancellableManager,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory
) : LivePlaybackBlackoutMonitor {
    /**
     * Holds the subscription for the current monitoring call, so each new call to
     * monitorLivePlaybackBlackout cancels the previous chain and only the latest request is
     * checked.
     */
    private val cancellableManagerProvider = CancellableManagerProvider()

    init {
        // Registering the provider here ties every subscription it creates to the lifetime of the
        // app-state cancellable manager.
        applicationStateCancellableManager.add(cancellableManagerProvider)
    }

    /**
     * The interval is read from a blackout section that can be null. This one timer instance is
     * shared by every branch of the switchMap below.
     */
    private val pulsePublisher = RepeatableTimerPublisher(
        delay = brandPlayerConfiguration?.blackout.getPulseIntervalInSecondsOrDefault().toDuration(DurationUnit.SECONDS),
        cancellableManager = applicationStateCancellableManager,
        timerFactory = timerFactory
    )

    override fun monitorLivePlaybackBlackout(
        applicationStatePublisher: Publisher<ApplicationState>,
        playerState: Publisher<JasperPlayerState>,
        request: BlackoutRequest,
        onBlackout: (Blackout) -> Unit
    ) {
        // distinctUntilChanged stops an unchanged (transition, player state) combination from
        // restarting the timer. switchMap drops the previous inner publisher whenever the
        // combination changes.
        applicationStatePublisher
            .withPreviousValue()
            .safeCombine(playerState)
            .distinctUntilChanged()
            .switchMap { (blackoutCheckSource, state) ->
                when {
                    // Only the current state counts here; any non-foreground state yields a
                    // publisher that never emits, which pauses checks.
                    blackoutCheckSource.second == ApplicationState.FOREGROUND -> when {
                        shouldSkipBlackoutCheckForState(state) -> Publishers.never()
                        // A transition of (BACKGROUND, FOREGROUND) uses the full pulse publisher.
                        // A transition of (null, FOREGROUND) or (INACTIVE-like, FOREGROUND) drops
                        // the first pulse.
                        shouldSkipInitialPulse(blackoutCheckSource) -> skipInitialPulse()
                        else -> pulsePublisher
                    }

                    else -> Publishers.never()
                }
            }
            .subscribe(
                cancellableManagerProvider.cancelPreviousAndCreate()
            ) {
                // Only successful verifications reach onBlackout; a failed result does not call
                // the callback.
                blackoutUseCase.verifyBlackout(request).onSuccess(onBlackout)
            }
    }

    /**
     * While the player is in ERROR or CREATED, no pulse is scheduled, even in the foreground.
     */
    private fun shouldSkipBlackoutCheckForState(state: JasperPlayerState) =
        state in listOf(JasperPlayerState.ERROR, JasperPlayerState.CREATED)

    // Only a return from the background triggers an immediate pulse
    private fun shouldSkipInitialPulse(blackoutCheckSource: Pair<ApplicationState?, ApplicationState?>) =
        blackoutCheckSource.first != ApplicationState.BACKGROUND

    /**
     * skip(1) drops the first emission of the shared timer for this subscription only.
     */
    private fun skipInitialPulse() = pulsePublisher.skip(1)
}
