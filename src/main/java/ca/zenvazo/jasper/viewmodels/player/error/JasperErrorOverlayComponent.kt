/*
 * Contract for a component that holds the current player error, set by showError and removed by
 * clearError, and exposes the overlay's view model.
 */
package ca.zenvazo.jasper.viewmodels.player.error

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperPlayerError
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
interface JasperErrorOverlayComponent {
    fun clearError()
    fun showError(error: JasperPlayerError)
    val viewModel: JasperErrorOverlayViewModel
}
