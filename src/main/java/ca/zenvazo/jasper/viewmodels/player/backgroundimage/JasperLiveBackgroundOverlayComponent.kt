/*
 * Declares a component that exposes the view model for the live player's background image overlay.
 */
package ca.zenvazo.jasper.viewmodels.player.backgroundimage

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperLiveBackgroundOverlayComponent {
    val viewModel: JasperLiveBackgroundOverlayViewModel
}
