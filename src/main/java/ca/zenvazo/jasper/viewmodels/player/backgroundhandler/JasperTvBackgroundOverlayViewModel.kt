/*
 * Declares a view model that publishes which background overlay style the TV player should show
 * behind its controls.
 */
package ca.zenvazo.jasper.viewmodels.player.backgroundhandler

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
@JasperInternalAPI
interface JasperTvBackgroundOverlayViewModel : ViewModel {
    val backgroundState: Publisher<TvBackgroundOverlayState>
}
