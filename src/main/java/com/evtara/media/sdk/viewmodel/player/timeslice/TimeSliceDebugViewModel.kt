/*
 * Declares the contract for a debug overlay that exposes a single label.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface TimeSliceDebugViewModel : ViewModel {
    val content: LabelViewModel
}
