/*
 * Describes the player header, which shows a logo image and a title label.
 */
package com.evtara.media.sdk.viewmodel.player.immersive

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface ImmersiveVideoPlayerHeaderViewModel : ViewModel {
    val logo: ImageViewModel
    val title: LabelViewModel
}
