/*
 * Handles a click on the back button. It reports a BACK interaction first, then asks the player to
 * navigate back.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType

internal class BackClickHandler(private val viewModel: JasperControlOverlayViewModelImpl) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        viewModel.handleUserInteraction(JasperUserInteractionType.BACK.toUserInteraction())
        viewModel.player.navigateBack()
    }
}
