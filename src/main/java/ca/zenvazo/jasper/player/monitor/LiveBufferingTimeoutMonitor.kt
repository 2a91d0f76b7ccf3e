/*
 * Watches live playback for buffering that lasts longer than a timeout, calls a callback once if
 * it does, and records the outcome in a readable state. start replaces any earlier watch through
 * the single owned provider, and cancel ends the current one.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.dralanor.trikot.streams.cancellable.Cancellable
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.cancellable.VerifiableCancelledState
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

@Instrumented
public class LiveBufferingTimeoutMonitor internal constructor() : Cancellable, VerifiableCancelledState {
    private val cancellableManagerProvider = CancellableManagerProvider()

    /**
     * Changes only when start exits early or an emission arrives, so it keeps its previous value
     * until the first state is seen.
     */
    internal var internalState: State by atomic(State.NOT_STARTED)

    override fun cancel() {
        cancellableManagerProvider.cancel()
    }

    override val isCancelled: Boolean
        get() = cancellableManagerProvider.isCancelled

   internal fun start(playerState: Publisher<JasperPlayerState>, isLive: Boolean, bufferingTimeout: Duration, onTimeout: () -> Unit) {
        val cancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()

        if (!isLive) {
            internalState = State.NOT_LIVE
            return
        }

        // Timeouts under one whole second disable the watch; for example, 900 milliseconds has
        // inWholeSeconds 0.
        if (bufferingTimeout.inWholeSeconds < 1) {
            internalState = State.NOT_ENABLED
            return
        }

        // switchMap drops a pending delayed BUFFERING value when the next distinct state arrives,
        // so only buffering that is unbroken for the full timeout reaches the subscriber.
        playerState.distinctUntilChanged()
            .switchMap { state -> delayIfBuffering(bufferingTimeout, state) }
            .subscribe(cancellableManager) {
                when (it) {
                    JasperPlayerState.BUFFERING -> {
                        JasperLogger.instance.w("VST", "Live content buffering exceeded timeout")
                        internalState = State.TIMEOUT
                        // Cancelling before the callback stops any further emissions.
                        cancellableManager.cancel()
                        onTimeout()
                    }
                    JasperPlayerState.PLAYING -> {
                        JasperLogger.instance.d("VST", "Live content playing")
                        internalState = State.COMPLETED
                        cancellableManager.cancel()
                    }
                    else -> {
                        // Any other state keeps the watch running.
                        internalState = State.MONITORING
                    }
                }
            }
    }

    /**
     * Non-buffering states pass through without delay.
     */
    private fun delayIfBuffering(timeout: Duration, state: JasperPlayerState) = if (state.isBuffering()) {
        just(state).delay(timeout)
    } else {
        just(state)
    }

    @Instrumented
    public enum class State {
        NOT_STARTED,
        NOT_ENABLED,
        NOT_LIVE,
        MONITORING,
        TIMEOUT,
        COMPLETED
    }
}
