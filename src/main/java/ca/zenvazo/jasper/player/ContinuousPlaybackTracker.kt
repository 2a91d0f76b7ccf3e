/*
 * Counts how long playback has run continuously while the app is in the foreground, and exposes
 * the total as a Duration stream starting at zero. track combines player state with application
 * state, which is observed on the UI thread. On each combined emission it stops the current
 * one-second repeating timer and starts a new one only when the state is PLAYING and the app is
 * FOREGROUND. The total is never reset here, so it only pauses. destroy stops the timer, but the
 * subscription stays tied to the caller's CancellableManager.
 */
package ca.zenvazo.jasper.player

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.subscribeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

@Instrumented
internal class ContinuousPlaybackTracker(
    private val playerState: Publisher<JasperPlayerState>,
    private val applicationState: Publisher<ApplicationState>,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory
) {
    /**
     * Emits a Duration, not a plain number of seconds, and grows by one second per timer tick.
     */
    val continuousPlaybackDurationInSeconds
        get() = continuousPlaybackDuration
    private val continuousPlaybackDuration: BehaviorSubject<Duration> =
        Publishers.behaviorSubject(0.seconds)
    private var timer: Timer? by atomic(null)

    private fun trackPlayback(cancellableManager: CancellableManager) {
        playerState
            .safeCombine(applicationState.subscribeOn(UIThreadDispatchQueue()))
            .subscribe(cancellableManager) { (state, appState) ->
                val isInForeground = appState == ApplicationState.FOREGROUND
                val isPlaying = state == JasperPlayerState.PLAYING
                val shouldPlay = isPlaying && isInForeground

                // Cancelling before the decision keeps at most one timer running. Without it,
                // every emission would add another ticking timer and the count would run faster
                // than real time.
                timer?.cancel()
                if (shouldPlay) {
                    timer = timerFactory.repeatable(1.seconds) {
                        if (shouldPlay) {
                            continuousPlaybackDuration.value = continuousPlaybackDuration.value
                                ?.plus(1.seconds)
                        }
                    }
                }
            }
    }

    fun destroy() {
        timer?.cancel()
        timer = null
    }

    fun track(cancellableManager: CancellableManager) {
        trackPlayback(cancellableManager = cancellableManager)
    }
}
