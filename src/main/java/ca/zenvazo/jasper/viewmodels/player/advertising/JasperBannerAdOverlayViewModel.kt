/*
 * Exposes the banner ad overlay's view model, adding only a close button to the base ViewModel
 * contract.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperBannerAdOverlayViewModel : ViewModel {
    val closeButton: ButtonViewModel
}
