/*
 * Declares the lifecycle-aware overlay component that gives the player access to the toast
 * overlay's view model.
 */
package ca.zenvazo.jasper.viewmodels.player.toast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

@JasperInternalAPI
interface JasperToastOverlayComponent : JasperLifecycleAwareComponent {
    val viewModel: JasperToastOverlayViewModel
}
