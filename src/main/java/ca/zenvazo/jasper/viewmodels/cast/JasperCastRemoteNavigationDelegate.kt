/*
 * Declares the host navigation the cast remote screen can request: the info, language and
 * content-switcher panels, plus closing.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

@JasperInternalAPI
interface JasperCastRemoteNavigationDelegate : JasperNavigationDelegate {
    fun openInfoPanel()
    fun openLanguagePanel()
    fun openContentSwitcher()
    fun close()
}
