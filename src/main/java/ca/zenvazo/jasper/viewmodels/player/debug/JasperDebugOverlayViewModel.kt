/*
 * Describes the debug overlay as a list of arbitrary list items plus a close button, two
 * tvOS-specific buttons and remote actions.
 */
package ca.zenvazo.jasper.viewmodels.player.debug

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

@JasperInternalAPI
interface JasperDebugOverlayViewModel : ListViewModel<ListItemViewModel> {
    val closeButton: ButtonViewModel
    val tvOSDeviceModelButton: ButtonViewModel
    val tvOSJasperVersionButton: ButtonViewModel
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
    /**
     * Mutable and nullable, so a navigation delegate can be attached or detached after the view
     * model exists.
     */
    var navigationDelegate: JasperDebugOverlayNavigationDelegate?
}
