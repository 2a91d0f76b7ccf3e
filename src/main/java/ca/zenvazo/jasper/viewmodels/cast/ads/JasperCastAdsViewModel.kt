/*
 * Declares what the cast ad banner exposes beyond a base view model: an icon view model and a text
 * label view model.
 */
package ca.zenvazo.jasper.viewmodels.cast.ads

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperCastAdsViewModel : ViewModel {
    val callToActionIcon: ImageViewModel
    val textLabel: LabelViewModel
}
