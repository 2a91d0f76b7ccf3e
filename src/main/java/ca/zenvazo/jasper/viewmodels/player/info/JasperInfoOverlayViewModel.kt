/*
 * Declares the child view models that an info overlay exposes to its view. These are a title and
 * close button, a thumbnail, the live channel logo and name, a schedule, content titles and
 * duration, description and release-date labels, and rating codes.
 */
package ca.zenvazo.jasper.viewmodels.player.info

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperInfoOverlayViewModel : ViewModel {
    val overlayTitle: LabelViewModel
    val closeButton: ButtonViewModel
    /**
     * The thumbnail is the only child typed as mutable, so holders of this interface can change it
     * after creation.
     */
    val thumbnailImage: MutableImageViewModel
    val liveChannelLogo: ImageViewModel
    val liveChannelName: LabelViewModel
    val schedule: LabelViewModel
    val contentTitle: LabelViewModel
    val contentSeriesSubtitle: LabelViewModel
    val contentMainTitle: LabelViewModel
    val contentDuration: LabelViewModel
    val descriptionTitle: LabelViewModel
    val releaseDateTitle: LabelViewModel
    val firstAirDate: LabelViewModel
    val contentDescription: LabelViewModel
    val ratingsTitle: LabelViewModel
    val agvotCode: LabelViewModel
    val qfrCode: LabelViewModel
}
