package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

/**
 * Interface of the Jasper language overlay component.
 *
 * The availability of its view model as a property of this interface allows the view to subscribe
 * to the various updates provided by the view model and hence display them.
 *
 */
@JasperInternalAPI
interface JasperLanguageOverlayComponent : JasperLifecycleAwareComponent {

    /** See [JasperLanguageOverlayComponent]. */
    val viewModel: JasperLanguageOverlayViewModel
}
