/*
 * Runs a callback once, the first time the player state matches a tracked state. It hands over the
 * cancellable manager that owned the wait, so later work can share its lifetime.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.player.JasperPlayerState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
public class FirstStateOccurrenceMonitor internal constructor(private val playerState: Publisher<JasperPlayerState>) {

    /**
     * Wraps the single state in a list.
     */
    internal fun monitorFirstOccurrenceOfState(stateToTrack: JasperPlayerState, cancellableManagerProvider: CancellableManagerProvider, onFirstPlayingOccurrence: (CancellableManager) -> Unit) {
        return monitorFirstOccurrenceOfState(listOf(stateToTrack), cancellableManagerProvider, onFirstPlayingOccurrence)
    }

    /**
     * Each call cancels the previous wait from the same provider. An empty list never matches, so
     * the callback never runs.
     */
    internal fun monitorFirstOccurrenceOfState(statesToTrack: List<JasperPlayerState>, cancellableManagerProvider: CancellableManagerProvider, onFirstPlayingOccurrence: (CancellableManager) -> Unit) {
        val cancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()

        Promise.from(playerState.filter { statesToTrack.contains(it) }, cancellableManager)
            .onSuccess {
                onFirstPlayingOccurrence(cancellableManager)
            }
    }
}
