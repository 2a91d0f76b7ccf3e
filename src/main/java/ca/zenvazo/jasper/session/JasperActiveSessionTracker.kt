/*
 * Counts seconds of active playback in a behavior subject that starts at 0. A one-second repeating
 * timer runs only while the player is in PLAYING or PLAYING_AD, casting is off and the app is not
 * in background. track must be called to wire three subscriptions onto the given manager. The
 * combined stream starts or stops the timer, while two separate streams reset the count to zero
 * when casting turns on or the app goes to background. destroy cancels any running timer.
 */
package ca.zenvazo.jasper.session

import ca.zenvazo.jasper.player.JasperPlayerState
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.subscribeOn
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import kotlin.time.Duration.Companion.seconds
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

class JasperActiveSessionTracker(
    private val playerState: Publisher<JasperPlayerState>,
    private val isCasting: Publisher<Boolean>,
    private val applicationState: Publisher<ApplicationState>,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory
) {

    private val activeSessionDurationSubject = Publishers.behaviorSubject(0)

    /**
     * The timer reference lives in an atomicfu atomic, and currentTimer only wraps its value.
     */
    private val timerRef = atomic<Timer?>(null)

    private var currentTimer: Timer?
        get() = timerRef.value
        set(value) {
            timerRef.value = value
        }

    val activeSessionDurationInSeconds
        get() = activeSessionDurationSubject

    /**
     * Stops counting by cancelling the timer; the subscriptions stay owned by the manager that was
     * passed to track.
     */
    fun destroy() {
        currentTimer?.cancel()
        currentTimer = null
    }

    fun track(cancellableManager: CancellableManager) {
        manageTimer(cancellableManager)
        resetOnCastingStart(cancellableManager)
        resetOnBackground(cancellableManager)
    }

    private fun manageTimer(cancellableManager: CancellableManager) {
        playerState.safeCombine(
            applicationState.subscribeOn(UIThreadDispatchQueue()),
            isCasting,
        ).subscribe(cancellableManager) { (playerState, applicationState, isCasting) ->
            val shouldRun = playerState in listOf(JasperPlayerState.PLAYING, JasperPlayerState.PLAYING_AD) && !isCasting && applicationState != ApplicationState.BACKGROUND

            // The previous timer is cancelled on every emission so at most one timer ticks;
            // without this, repeated qualifying emissions would stack timers and count faster.
            currentTimer?.cancel()
            if (shouldRun) {
                currentTimer = timerFactory.repeatable(1.seconds) {
                    // Each tick adds one, and pauses do not clear the count, so playing 5 s,
                    // pausing, then playing 3 s more yields 8.
                    activeSessionDurationInSeconds.value = activeSessionDurationInSeconds.value?.plus(1)
                }
            }
        }
    }

    private fun resetOnCastingStart(cancellableManager: CancellableManager) {
        // Reset when casting switches from off to on
        isCasting.distinctUntilChanged().withPreviousValue().filter { (previous, new) ->
            previous == false && new
        }.subscribe(cancellableManager) { resetDuration() }
    }

    private fun resetOnBackground(cancellableManager: CancellableManager) {
        applicationState.filter { it == ApplicationState.BACKGROUND }
            .subscribe(cancellableManager) { resetDuration() }
    }

    private fun resetDuration() {
        activeSessionDurationSubject.value = 0
    }
}
