/*
 * Fires a pulse callback on a repeating timer while content or ads play, with a separate timer for
 * each. track subscribes to combined player and application state, and every update goes to
 * onStateChanged. onStateChanged keeps at most one timer alive and swaps them when playback moves
 * between ads and content. destroy clears the callback and cancels both timers; since onPulse can
 * only be cleared, a destroyed tracker never pulses again.
 */
package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.api.config.models.frequencyDuringAdsInSecondsOrDefault
import ca.zenvazo.jasper.api.config.models.frequencyDuringPlaybackInSecondsOrDefault
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.JasperMParticleAnalyticsPulseConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

@Instrumented
internal class MParticlePulseTracker(
    private val playerState: Publisher<JasperPlayerState>,
    private val applicationState: Publisher<ApplicationState>,
    private val pulseConfiguration: JasperMParticleAnalyticsPulseConfiguration,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
    private var onPulse: (() -> Unit)?
) {
    /**
     * The timers live in atomicfu references and are read and written only through the adsTimer
     * and playbackTimer properties.
     */
    private val adsTimerRef = atomic<Timer?>(null)
    private val playbackTimerRef = atomic<Timer?>(null)

    private var adsTimer: Timer?
        get() = adsTimerRef.value
        set(value) {
            adsTimerRef.value = value
        }

    private var playbackTimer: Timer?
        get() = playbackTimerRef.value
        set(value) {
            playbackTimerRef.value = value
        }

    private fun cancelTimers() {
        adsTimer?.cancel()
        adsTimer = null
        playbackTimer?.cancel()
        playbackTimer = null
    }

    /**
     * Every timer tick lands here. The safe call makes a tick that arrives after destroy do
     * nothing.
     */
    private fun doOnPulse() {
        onPulse?.invoke()
    }

    private fun onStateChanged(pair: Pair<JasperPlayerState, ApplicationState>) {
        val (state, appState) = pair
        // Timers stop only when the app is not in the foreground and neither content nor an ad is
        // playing. In the background with playback going on, pulses keep firing.
        if (appState != ApplicationState.FOREGROUND && !state.isPlaying() && !state.isPlayingAd()) {
            // If app went to background and content isn't playing, cancel the timer
            cancelTimers()
        } else {
            // While an ad keeps playing, repeated updates return early, so the running ads timer
            // is neither restarted nor has its period reset. For example, two updates in the same
            // ad leave the first timer in place.
            if (state.isPlayingAd()) {
                // On ad start, initialize the ads timer (and destroy the playback timer)
                if (adsTimer != null) return

                playbackTimer?.cancel()
                playbackTimer = null
                adsTimer = timerFactory.repeatable(
                    pulseConfiguration.frequencyDuringAdsInSecondsOrDefault.toDuration(DurationUnit.SECONDS),
                    ::doOnPulse
                )
            } else if (state.isActive()) {
                // On playback start, initialize the playback timer (and destroy the ads timer)
                if (playbackTimer != null) return

                adsTimer?.cancel()
                adsTimer = null
                playbackTimer = timerFactory.repeatable(
                    pulseConfiguration.frequencyDuringPlaybackInSecondsOrDefault.toDuration(DurationUnit.SECONDS),
                    ::doOnPulse
                )
            }
        }
    }

    private fun subscribeToState(cancellableManager: CancellableManager) {
        playerState
            .safeCombine(applicationState)
            .subscribe(cancellableManager) {
                onStateChanged(it)
            }
    }

    fun destroy() {
        onPulse = null
        cancelTimers()
    }

    /**
     * Does nothing when pulses are disabled in the configuration. Cancelling first means a second
     * call does not leave earlier timers running. The subscription then lasts as long as the
     * caller's cancellableManager.
     */
    fun track(cancellableManager: CancellableManager) {
        if (!pulseConfiguration.isEnabled) return

        cancelTimers()
        subscribeToState(cancellableManager)
    }
}
