/*
 * Tap action for skip backward: it notifies the action delegate of a player interaction before
 * asking the player to skip back.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

internal class SkipBackwardHandler(private val viewModel: JasperControlOverlayViewModelImpl) : (Any?) -> Unit {
    override fun invoke(actionContext: Any?) {
        viewModel.actionDelegate.onPlayerInteraction()
        viewModel.player.skipBackward()
    }
}
