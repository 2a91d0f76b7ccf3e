/*
 * Extends the general navigation delegate with a request to dismiss native controls.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

@JasperInternalAPI
interface JasperContentSwitcherTvOSNavigationDelegate: JasperNavigationDelegate {
    fun dismissNativeControls()
}
