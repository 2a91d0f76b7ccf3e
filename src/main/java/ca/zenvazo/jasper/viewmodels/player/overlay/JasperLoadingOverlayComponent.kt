/*
 * Exposes the loading overlay's view model as the component's only member.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperLoadingOverlayComponent {
    val viewModel: JasperLoadingOverlayViewModel
}
