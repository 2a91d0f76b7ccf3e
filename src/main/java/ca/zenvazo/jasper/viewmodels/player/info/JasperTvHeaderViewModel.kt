/*
 * Declares the header view model for a TV layout. It holds label and image children for the
 * content and the live channel details, a tooltip, and publishers of an Android TV accessibility
 * hint and an accessibility role string for the view to apply.
 */
package ca.zenvazo.jasper.viewmodels.player.info

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperTvHeaderViewModel : ViewModel {
    val contentTitle: LabelViewModel
    val contentSeriesSubtitle: LabelViewModel
    val liveChannelName: LabelViewModel
    val contentMainTitle: LabelViewModel
    val schedule: LabelViewModel
    val liveChannelLogo: ImageViewModel
    val tooltip: LabelViewModel
    val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
    val accessibilityRole: Publisher<String>
}
