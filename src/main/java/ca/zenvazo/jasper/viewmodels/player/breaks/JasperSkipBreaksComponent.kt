/*
 * Bundles the skip-breaks view model and its TV counterpart in one component that follows the
 * lifecycle-aware component contract.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

@JasperInternalAPI
interface JasperSkipBreaksComponent : JasperLifecycleAwareComponent {
    val viewModel: JasperSkipBreaksViewModel

    val tvViewModel: JasperTvSkipBreakViewModel
}
