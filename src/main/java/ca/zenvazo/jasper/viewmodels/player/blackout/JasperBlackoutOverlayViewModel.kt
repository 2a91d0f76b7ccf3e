/*
 * Describes the overlay shown during a blackout: a background image, a fallback text label used
 * when no image can be shown, and a back button.
 */
package ca.zenvazo.jasper.viewmodels.player.blackout

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
interface JasperBlackoutOverlayViewModel : ViewModel {

    val backgroundImage: ImageViewModel
    val fallbackLabel: LabelViewModel
    val backButton: ButtonViewModel
}
