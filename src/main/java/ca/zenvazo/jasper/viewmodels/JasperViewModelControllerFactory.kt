/*
 * Declares a factory for the cast-related view model controllers, one creator per controller kind.
 * Callers depend on this interface, so the concrete construction and its dependencies stay behind
 * it. Only the overlay creator takes an argument.
 */
package ca.zenvazo.jasper.viewmodels

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.JasperCastProperties
import ca.zenvazo.jasper.viewmodels.cast.JasperCastContentSwitcherViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastInfoViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastLanguageViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastOverlayViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastRemoteViewModelController
import ca.zenvazo.jasper.viewmodels.cast.mini.JasperCastMiniMediaControlsViewModelController

@JasperInternalAPI
interface JasperViewModelControllerFactory {
    fun createCastContentSwitcher(): JasperCastContentSwitcherViewModelController
    fun createCastInfoPanel(): JasperCastInfoViewModelController
    fun createCastLanguagePanel(): JasperCastLanguageViewModelController
    fun createCastMiniMediaControls(): JasperCastMiniMediaControlsViewModelController
    /**
     * The cast properties come from the caller, so each overlay can be created with its own
     * properties.
     */
    fun createCastOverlay(castProperties: JasperCastProperties): JasperCastOverlayViewModelController
    fun createCastRemote(): JasperCastRemoteViewModelController
}
