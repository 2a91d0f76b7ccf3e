/*
 * Declares a view model holding the image shown as the live player's background overlay.
 */
package ca.zenvazo.jasper.viewmodels.player.backgroundimage

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperLiveBackgroundOverlayViewModel : ViewModel {
    val backgroundImage: ImageViewModel
}
