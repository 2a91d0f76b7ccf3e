/*
 * Declares the host navigation the cast overlay can request: the info, language and
 * episode-selector panels, plus closing.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

@JasperInternalAPI
interface JasperCastOverlayNavigationDelegate : JasperNavigationDelegate {
    fun openInfoPanel()
    fun openLanguagePanel()
    fun openEpisodeSelector()
    fun close()
}
