/*
 * Declares how a BlackoutManager is built from application state and player state streams. Two
 * callbacks are passed in to activate and dismiss a blackout.
 */
package ca.zenvazo.jasper.player.factory

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.manager.BlackoutManager

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface BlackoutManagerFactory {
    /**
     * The cancellable manager is passed along with the streams. The implementation decides how it
     * is used.
     */
    fun createBlackoutManager(
        applicationStateCancellableManager: CancellableManager,
        applicationState: Publisher<ApplicationState>,
        playerState: Publisher<JasperPlayerState>,
        activateBlackout: () -> Unit,
        dismissBlackout: () -> Unit
    ): BlackoutManager
}
