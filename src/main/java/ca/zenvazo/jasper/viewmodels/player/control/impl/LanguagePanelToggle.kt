/*
 * Toggles the language panel based on the panel currently open. If that panel is the language
 * panel it is closed; otherwise the language panel is opened. Either way, the matching user
 * interaction is reported to the player.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel

internal class LanguagePanelToggle(
    private val actions: JasperOverlayActions,
    private val viewModel: JasperControlOverlayViewModelImpl
) : (JasperPanel) -> Unit {
    override fun invoke(currentlyOpenedPanel: JasperPanel) {
        handlePanelChange(currentlyOpenedPanel)
    }

    private fun handlePanelChange(currentlyOpenedPanel: JasperPanel) {
        when (currentlyOpenedPanel) {
            JasperPanel.LANGUAGE -> {
                actions.closeLanguagePanel()
                viewModel.player.onUserInteraction(JasperUserInteractionType.CLOSE_LANGUAGE.toUserInteraction())
            }

            else -> {
                actions.openLanguagePanel()
                viewModel.player.onUserInteraction(JasperUserInteractionType.OPEN_LANGUAGE.toUserInteraction())
                // Only the opening path also notifies the action delegate of an overlay
                // interaction; closing does not.
                viewModel.actionDelegate.onOverlayInteraction()
            }
        }
    }
}
