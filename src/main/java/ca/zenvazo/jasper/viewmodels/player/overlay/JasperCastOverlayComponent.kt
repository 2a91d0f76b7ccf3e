/*
 * Declares the cast overlay component: its view model, a publisher that emits whichever panel view
 * model is presented, and a method to close the opened panel.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.cast.JasperCastOverlayViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperCastOverlayComponent {
    val viewModel: JasperCastOverlayViewModel
    val presentedPanel: Publisher<ViewModel>
    fun closeOpenedPanel()
}
