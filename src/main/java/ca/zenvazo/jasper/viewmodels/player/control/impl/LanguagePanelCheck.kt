/*
 * Reports whether a panel is the language panel; this drives the language button's expanded state.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.viewmodels.player.JasperPanel

internal object LanguagePanelCheck : (JasperPanel) -> Boolean {
    override fun invoke(panel: JasperPanel) = isLanguagePanel(panel)

    private fun isLanguagePanel(panel: JasperPanel) = panel == JasperPanel.LANGUAGE
}
