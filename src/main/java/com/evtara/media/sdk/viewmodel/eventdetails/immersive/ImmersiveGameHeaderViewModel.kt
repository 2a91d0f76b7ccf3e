/*
 * Contract for the immersive game header: a live flag stream, highlights and start buttons, a
 * loading indicator, a title, a description, a logo and the feature banner label.
 */
package com.evtara.media.sdk.viewmodel.eventdetails.immersive

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface ImmersiveGameHeaderViewModel : ViewModel {

    val isTimeSliceLive: Publisher<Boolean>
    val highlightsButton: ButtonViewModel
    val startButton: ButtonViewModel
    val loading: LoadingViewModel
    val title: LabelViewModel
    val description: LabelViewModel
    val logo: ImageViewModel
    /**
     * The banner type whose implementation hides itself when the configured label is empty.
     */
    val banner: ImmersiveFeatureBannerLabelViewModel
}
