/*
 * Counts seconds of active playback and exposes the running total as a behavior subject that
 * starts at 0. track ties three subscriptions to the caller's CancellableManager. The first
 * combines player state, app state and casting to start or stop a one-second repeating timer. The
 * second zeroes the count when casting begins, and the third zeroes it when the app goes to
 * background. The timer sits in an atomic reference that the playback subscription and destroy
 * share.
 */
package ca.zenvazo.jasper.session

import ca.zenvazo.jasper.player.JasperPlayerState

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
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

class ActiveSessionTracker(
    private val playerState: Publisher<JasperPlayerState>,
    private val isCasting: Publisher<Boolean>,
    private val applicationState: Publisher<ApplicationState>,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory
) {
    private val timerRef = atomic<Timer?>(null)
    /**
     * Reads and writes go through timerRef, the atomic holder that the playback subscription and
     * destroy share.
     */
    private var currentTimer: Timer? by timerRef

    private val activeSessionDuration = Publishers.behaviorSubject(0)

    val activeSessionDurationInSeconds: BehaviorSubject<Int>
        get() = activeSessionDuration

    private fun subscribeToPlayback(cancellableManager: CancellableManager) {
        // Each combined emission decides the timer again, and application state is subscribed on
        // the UI dispatch queue.
        playerState
            .safeCombine(
                applicationState.subscribeOn(UIThreadDispatchQueue()),
                isCasting
            ).subscribe(cancellableManager) { (playerState, applicationState, isCasting) ->
                val isInActiveState = listOf(
                    JasperPlayerState.PLAYING,
                    JasperPlayerState.PLAYING_AD
                ).contains(playerState)
                val isInForeground = applicationState != ApplicationState.BACKGROUND
                // Example: PLAYING_AD in any non-BACKGROUND state, not casting, runs the timer,
                // while the same state with casting true stops it.
                val shouldRunTimer = isInActiveState && !isCasting && isInForeground

                // Cancelling first makes a new timer replace the old one instead of stacking on
                // it, and a pause keeps the count instead of resetting it.
                currentTimer?.cancel()
                if (shouldRunTimer) {
                    currentTimer = timerFactory.repeatable(1.seconds) {
                        // Adds one per tick, so from 0 three ticks give 3; resets from the other
                        // subscriptions drop it to 0 while ticking continues.
                        activeSessionDuration.value = activeSessionDuration.value?.plus(1)
                    }
                }
            }
    }

    private fun subscribeToCastingChanges(cancellableManager: CancellableManager) {
        // withPreviousValue pairs each distinct value with the one before it, and the null check
        // skips the first emission so an initial true does not reset the count.
        isCasting
            .distinctUntilChanged()
            .withPreviousValue()
            // Only reacts when casting starts
            .filter { (wasCasting, isCasting) -> wasCasting != null && wasCasting == false && isCasting == true }
            .subscribe(cancellableManager) { resetDuration() }
    }

    private fun subscribeToBackground(cancellableManager: CancellableManager) {
        // Resets on each BACKGROUND emission, while the playback subscription separately stops the
        // timer for that same state.
        applicationState
            .filter { it == ApplicationState.BACKGROUND }
            .subscribe(cancellableManager) { resetDuration() }
    }

    private fun resetDuration() {
        activeSessionDuration.value = 0
    }

    /**
     * Subscriptions are bound to the given manager, and calling this again adds a second,
     * independent set.
     */
    fun track(cancellableManager: CancellableManager) {
        subscribeToPlayback(cancellableManager)
        subscribeToCastingChanges(cancellableManager)
        subscribeToBackground(cancellableManager)
    }

    /**
     * Stops ticking but leaves the count and subscriptions as they are, so a later playback
     * emission can start a new timer.
     */
    fun destroy() {
        currentTimer?.cancel()
        currentTimer = null
    }
}
