/*
 * Builds the button, image and channel stream for one camera group from two inputs: the player's
 * controls-hidden stream and the active group channel stream. Enablement drives one action stream
 * that the button and the image share, so tapping either reports this group through onGroupTapped
 * only while it is enabled. Selection and channelId compare the active group's GroupData with this
 * one using data-class equality, so a group with identical fields counts as the same group.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.grouping

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.LottieImageViewModel
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLottieImageViewModel
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayer
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class MutableTimeSliceCameraGroupViewModel(
    override val groupData: GroupData,
    zenvaZoImageResources: ZenvaZoImageResources,
    activeGroupChannel: Publisher<GroupDataChannel>,
    videoPlayer: VideoPlayer,
    isEnabled: Boolean,
    onGroupTapped: (GroupData) -> Unit
) : MutableViewModel(), TimeSliceCameraGroupViewModel {
    /**
     * The group is enabled only while controls are shown and the constructor flag is true. For
     * example, hidden=false with isEnabled=true gives true.
     */
    private var groupEnabled: Publisher<Boolean> = videoPlayer.areControlsHidden.map { !it && isEnabled }
    override var isGroupEnabled: Publisher<Boolean>
        get() = groupEnabled
        set(value) { groupEnabled = value }

    /**
     * This is mapped from isGroupEnabled once, at construction, so assigning a new isGroupEnabled
     * later leaves this action stream unchanged.
     */
    internal val groupAction: Publisher<ViewModelAction> = isGroupEnabled.map { isEnabled: Boolean
        ->
        if (isEnabled) {
            ViewModelAction { onGroupTapped(groupData) }
        } else ViewModelAction.none
    }

    override var button: MutableButtonViewModel = button {
        selected = activeGroupChannel.map { activeGroup -> activeGroup.groupData == groupData }
        action = this@MutableTimeSliceCameraGroupViewModel.groupAction
    }
    override var image: LottieImageViewModel = MutableLottieImageViewModel(
        imageFlowProvider = simpleImageFlowProvider(
            imageResource = zenvaZoImageResources
        ),
        name = just(zenvaZoImageResources.name)
    ).apply {
        action = this@MutableTimeSliceCameraGroupViewModel.groupAction
    }
    /**
     * If another group B is active on channel 7, group A emits -1 here and B emits 7.
     */
    override var channelId: Publisher<Int> = activeGroupChannel.map { activeGroup ->
        when (activeGroup.groupData) {
            groupData -> activeGroup.channelId
            else -> GroupDataChannel.INACTIVE_CHANNEL_ID
        }
    }
}
