/*
 * Joins the control action callbacks and lifecycle awareness into a single overlay component that
 * also exposes every view model the overlay renders. These cover phone, TV, tvOS ad, general ad
 * and TV background variants. Because it extends JasperControlActionDelegate, it inherits every
 * no-op event default.
 */
package ca.zenvazo.jasper.viewmodels.player.control

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.backgroundhandler.JasperTvBackgroundOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerTvOSAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvPlayerAdOverlayViewModel

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperControlOverlayComponent : JasperControlActionDelegate, JasperLifecycleAwareComponent {
    val viewModel: JasperControlOverlayViewModel
    val tvViewModel: JasperTvControlOverlayViewModel
    val adViewModel: JasperPlayerAdOverlayViewModel
    val tvAdOverlayViewModel: JasperTvPlayerAdOverlayViewModel
    val tvosAdViewModel: JasperPlayerTvOSAdOverlayViewModel
    val tvBackgroundOverlayViewModel: JasperTvBackgroundOverlayViewModel
    /**
     * A stream rather than a flag, so consumers must subscribe to follow ad state changes.
     */
    val isPlayingAd: Publisher<Boolean>

    fun toggleOverlayVisibility()

    /**
     * Paired by name with onControlInteractionFinished, but nothing in this contract enforces the
     * order of the two calls.
     */
    fun onControlInteraction()

    fun onControlInteractionFinished()

    fun redirectTvForwardMediaEvent()

    fun redirectTvRewindMediaEvent()
}
