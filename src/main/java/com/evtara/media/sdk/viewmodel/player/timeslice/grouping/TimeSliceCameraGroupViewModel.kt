/*
 * Declares what is needed to show one camera group: its image and button, whether it can be
 * tapped, and which of its channels is active.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.grouping

import com.evtara.media.sdk.viewmodel.components.LottieImageViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface TimeSliceCameraGroupViewModel : ViewModel {
    val image: LottieImageViewModel
    val button: ButtonViewModel
    var isGroupEnabled: Publisher<Boolean>
    val channelId: Publisher<Int>

    val groupData: GroupData
}
