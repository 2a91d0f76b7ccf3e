/*
 * Handles a skip-forward click. It notifies the action delegate of a player interaction, then asks
 * the player to skip forward.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

internal class SkipForwardClickHandler(private val viewModel: JasperControlOverlayViewModelImpl) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        viewModel.actionDelegate.onPlayerInteraction()
        viewModel.player.skipForward()
    }
}
