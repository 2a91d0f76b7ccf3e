/*
 * Handles a click on the AirPlay button. It first reports an AIRPLAY_MENU interaction to the view
 * model, then asks the platform player to start AirPlay. The click value is ignored.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType

internal class AirplayClickHandler(private val viewModel: JasperControlOverlayViewModelImpl) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        viewModel.handleUserInteraction(JasperUserInteractionType.AIRPLAY_MENU.toUserInteraction())
        viewModel.player.platformPlayer.airplayContent()
    }
}
