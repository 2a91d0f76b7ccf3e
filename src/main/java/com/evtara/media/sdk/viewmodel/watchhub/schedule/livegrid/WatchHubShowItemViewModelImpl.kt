/*
 * Builds a grid cell from one schedule content entry, deriving every display property once at
 * construction from that entry. The content's isLive flag drives three outputs together: icon
 * visibility, style and whether a tap action exists.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.watchhub.ScheduleLiveChannel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class WatchHubShowItemViewModelImpl(
    coroutineScope: CoroutineScope,
    content: ScheduleLiveChannel.ScheduleItem.Content,
    onItemTapped: () -> Unit
) : VMDViewModelImpl(coroutineScope), WatchHubShowItemViewModel {

    override val name: VMDTextViewModel = VMDComponents.Text.withContent(
        text = content.title,
        coroutineScope = coroutineScope
    )

    override val duration: VMDTextViewModel = VMDComponents.Text.withContent(
        text = content.duration,
        coroutineScope = coroutineScope
    )

    /**
     * Locked content picks the lock icon instead of the play button, but either icon is hidden
     * unless the item is live, so a locked item that is not live shows no icon.
     */
    override val playIcon: VMDImageViewModel =
        VMDComponents.Image.local(
            imageResource = if (content.isLocked) ZenvaZoImageResources.VIDEO_LOCK_ICON_WHITE else ZenvaZoImageResources.LIVE_PLAY_BUTTON,
            coroutineScope = coroutineScope,
            block = {
                isHidden = !content.isLive
            }
        )
    override val style: WatchHubShowItemViewModel.Style = if (content.isLive) {
        WatchHubShowItemViewModel.Style.LIVE
    } else {
        WatchHubShowItemViewModel.Style.DARK
    }

    override val span: Int = content.span

    /**
     * Only live items wrap onItemTapped; others get null, so the same flag that hides the icon
     * also removes the tap.
     */
    override val actionBlock: (() -> Unit)? =
        if (content.isLive) {
            {
                onItemTapped()
            }
        } else {
            null
        }

    override val identifier: String = content.id
}
