/*
 * Extends the base navigation delegate with calls to present a given debug info modal and to close
 * it.
 */
package ca.zenvazo.jasper.viewmodels.player.debug

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

@JasperInternalAPI
interface JasperDebugOverlayNavigationDelegate : JasperNavigationDelegate {
    fun showModal(modalViewModel: JasperDebugInfoModalViewModel)

    fun closeModal()
}
