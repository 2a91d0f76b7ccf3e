/*
 * Turns player stall state and the open panel into one hidden stream and one retry action, then
 * shares both with a standard and a TV stall recovery view model. The action calls the stall
 * callback and then reports a StallRetry user interaction. Each view model is built lazily on
 * first access, so a view model that is never read is never created.
 */
package ca.zenvazo.jasper.viewmodels.player.stall.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.PlayerStallState
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.stall.JasperStallRecoveryComponent
import ca.zenvazo.jasper.viewmodels.player.stall.JasperStallRecoveryViewModel
import ca.zenvazo.jasper.viewmodels.player.stall.JasperTvStallRecoveryViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class StallRecoveryComponentImpl(
    i18N: I18N,
    platform: JasperPlatform,
    playerStallState: Publisher<PlayerStallState>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    onStallAction: () -> Unit,
    onUserInteraction: (JasperUserInteraction) -> Unit
) : JasperStallRecoveryComponent {

    // Hidden unless the player is stalled and retriable, and no panel is open
    private fun computeHidden(input: Pair<PlayerStallState, JasperPanel>): Boolean {
        val (stallState, currentPanel) = input
        // For example, a retriable stall with JasperPanel.NONE gives !true || false = false, so
        // the button shows; opening any other panel makes it true and hides it.
        return !stallState.isPlayerStalledAndCanBeRetried || currentPanel != JasperPanel.NONE
    }

    /**
     * Emits computeHidden's result for the combined stall and panel values, so true here means
     * hidden.
     */
    private val retryAvailable: Publisher<Boolean> = playerStallState.safeCombine(currentlyOpenedPanel)
        .map { computeHidden(it) }

    /**
     * Wrapped in a one-value stream so both view models receive the same action instance.
     */
    private val stallAction = ViewModelAction {
        onStallAction()
        onUserInteraction(JasperUserInteraction.StallRetry)
    }.just()

    /**
     * Both lazy view models are given the same retryAvailable and stallAction streams.
     */
    override val viewModel: JasperStallRecoveryViewModel by lazy {
        StallRecoveryViewModelImpl(
            i18N,
            retryAvailable,
            stallAction
        )
    }

    override val tvViewModel: JasperTvStallRecoveryViewModel by lazy {
        TvStallRecoveryViewModelImpl(
            i18N,
            platform,
            retryAvailable,
            stallAction
        )
    }
}
