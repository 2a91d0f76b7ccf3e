/*
 * Declares the immersive-features block of a game status feed as a view model with three parts: a
 * logo image, a title label and a banner label.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.viewmodel.eventdetails.immersive.ImmersiveFeatureBannerLabelViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface FeedGameStatusImmersiveFeaturesViewModel : ViewModel {
    val logo: ImageViewModel
    val title: LabelViewModel
    val banner: ImmersiveFeatureBannerLabelViewModel
}
