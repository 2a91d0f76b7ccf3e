/*
 * Declares a watcher started from a player-started stream and a cancellable manager, which exposes
 * whether the loading timeout was reached.
 */
package ca.zenvazo.jasper.player.monitor

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
public interface LoadingTimeoutMonitor {
    public val loadingTimeoutReached: Publisher<Boolean>

    public fun start(playerStarted: Publisher<Boolean>, cancellableManager: CancellableManager)
}
