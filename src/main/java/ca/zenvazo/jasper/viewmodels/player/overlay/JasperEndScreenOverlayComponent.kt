/*
 * Pairs the end screen overlay's view model with its TV counterpart, so one component exposes both
 * layouts.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperEndScreenOverlayComponent {
    val viewModel: JasperEndScreenOverlayViewModel
    val tvViewModel: JasperTvEndScreenOverlayViewModel
}
