/*
 * Declares a lifecycle-aware component that owns the performance overlay and exposes its list view
 * model.
 */
package ca.zenvazo.jasper.viewmodels.player.performance

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

@JasperInternalAPI
public interface JasperPerformanceOverlayComponent : JasperLifecycleAwareComponent {
    public val viewModel: JasperPerformanceOverlayViewModel
}
