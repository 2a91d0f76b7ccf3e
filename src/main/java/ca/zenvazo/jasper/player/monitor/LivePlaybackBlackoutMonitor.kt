/*
 * Declares a watcher that takes the application state, the player state and a blackout request,
 * and reports each blackout it finds through a callback.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.usecase.request.BlackoutRequest
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
public interface LivePlaybackBlackoutMonitor {
    public fun monitorLivePlaybackBlackout(applicationStatePublisher: Publisher<ApplicationState>, playerState: Publisher<JasperPlayerState>, request: BlackoutRequest, onBlackout: (Blackout) -> Unit)
}
