/*
 * Describes what a live event detail view binds to. Most members are ready-made text and image
 * view models, with flows for values that change over time: the current video data and the list of
 * action buttons. Stream type uses the styled text model so it can carry a background style.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.liveeventschedule

import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.StyledVMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlinx.coroutines.flow.Flow

interface StreamMetadataViewModel : VMDViewModel {
    val videoViewData: Flow<VideoViewData?>
    val streamType: StyledVMDTextViewModel
    val liveStartTime: String?
    val eventTitle: VMDTextViewModel
    val eventDisplayTime: VMDTextViewModel
    val eventDescription: VMDTextViewModel
    val channelLogo: VMDImageViewModel
    val thumbnail: VMDImageViewModel
    /**
     * Each emission is a whole list of buttons, each typed with ButtonContent.
     */
    val actionButtons: Flow<List<VMDButtonViewModel<ButtonContent>>>
    val backButtonAccessibilityViewData: AccessibilityViewData
    val eventDetailsAccessibilityViewData: AccessibilityViewData
}
