/*
 * Declares a watcher that reads the optional streaming control configuration, the playback
 * position and the player state, and publishes a stall state. Its start method also receives a
 * cancellable manager.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration
import ca.zenvazo.jasper.player.models.PlayerStallState
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration
import org.reactivestreams.Publisher

@Instrumented
public interface PlaybackStallRecoveryMonitor {
    public val playerStallState: Publisher<PlayerStallState>

    public fun monitorStalls(
        streamingControlConfiguration: Publisher<JasperOptional<JasperStreamingControlConfiguration>>,
        currentTime: Publisher<Duration>,
        playerState: Publisher<JasperPlayerState>,
        cancellableManager: CancellableManager
    )
}
