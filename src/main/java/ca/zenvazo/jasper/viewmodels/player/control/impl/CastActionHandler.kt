/*
 * Runs when the cast button is tapped: it picks one of three cast commands from the connected flag
 * and cast state captured when the action was built, then records a cast-menu user interaction.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType

internal class CastActionHandler(
    private val isCastConnected: Boolean,
    private val viewModel: JasperControlOverlayViewModelImpl,
    private val castState: JasperCastState
) : (Any?) -> Unit {
    override fun invoke(actionContext: Any?) {
        // The connected flag wins over the state: tapping while connected always ends the session,
        // whatever castState holds.
        if (isCastConnected) {
            viewModel.castRemoteUseCase.endSession()
        } else {
            when (castState) {
                // A CONNECTED state without the connected flag makes this player active by id
                // instead of opening the picker.
                JasperCastState.CONNECTED -> {
                    viewModel.castRemoteUseCase.setActivePlayerId(viewModel.player.platformPlayer.playerId)
                }

                else -> {
                    // Any other state opens the receiver picker; a chosen receiver later makes
                    // this player active, and a failure is only logged.
                    viewModel.castRemoteUseCase.showCastReceiverSelector()
                        .onSuccess(CastReceiverSelectedHandler(viewModel))
                        .onError(CastReceiverErrorHandler)
                }
            }
        }
        // Runs on all three paths, after the cast command has been issued.
        viewModel.handleUserInteraction(JasperUserInteractionType.CAST_MENU.toUserInteraction())
    }
}
