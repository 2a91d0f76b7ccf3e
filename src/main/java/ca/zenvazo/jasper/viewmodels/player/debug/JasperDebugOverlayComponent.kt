/*
 * Ties the debug overlay view model to a lifecycle-aware overlay component that exposes it.
 */
package ca.zenvazo.jasper.viewmodels.player.debug

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

@JasperInternalAPI
interface JasperDebugOverlayComponent : JasperLifecycleAwareComponent {
    val viewModel: JasperDebugOverlayViewModel
}
