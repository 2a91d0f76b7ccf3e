/*
 * Declares the contract for a multi-view time-slice button that exposes a single logo image.
 */
package com.evtara.media.sdk.viewmodel.player.immersive.multiview

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface MultiViewTimeSliceButtonViewModel : ViewModel {
    val immersiveLogo: ImageViewModel
}
