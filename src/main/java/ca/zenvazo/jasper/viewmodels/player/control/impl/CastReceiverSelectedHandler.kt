/*
 * Success callback for the receiver picker: it makes this overlay's player the active cast player
 * by its platform id and ignores the Unit argument.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

internal class CastReceiverSelectedHandler(
    private val viewModel: JasperControlOverlayViewModelImpl
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        onReceiverSelected(unit)
    }

    private fun onReceiverSelected(unit: Unit) {
        viewModel.castRemoteUseCase.setActivePlayerId(viewModel.player.platformPlayer.playerId)
    }
}
