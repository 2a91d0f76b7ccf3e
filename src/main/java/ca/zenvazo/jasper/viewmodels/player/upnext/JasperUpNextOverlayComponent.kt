package ca.zenvazo.jasper.viewmodels.player.upnext

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Defines the Jasper Up Next overlay component interface, exposing its view model.
 */
@JasperInternalAPI
@Instrumented
interface JasperUpNextOverlayComponent : JasperLifecycleAwareComponent {
    /**
     * Exposes the overlay's view model. The lifecycle handling comes from
     * JasperLifecycleAwareComponent.
     */
    val viewModel: JasperUpNextOverlayViewModel
}
