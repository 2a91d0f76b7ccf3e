/*
 * Time-slice button for the inline player. It extends the multi-view button with a title label and
 * a close button.
 */
package com.evtara.media.sdk.viewmodel.player.immersive

import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewTimeSliceButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

interface InlinePlayerTimeSliceButtonViewModel : MultiViewTimeSliceButtonViewModel {
    val title: LabelViewModel
    val closeButton: ButtonViewModel
}
