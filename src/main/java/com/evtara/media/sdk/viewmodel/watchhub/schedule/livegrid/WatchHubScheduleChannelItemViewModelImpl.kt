/*
 * Builds a channel tile whose button loads its image from the given URL and calls the supplied
 * action on each tap; the URL also serves as the identifier.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageDescriptorContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class WatchHubScheduleChannelItemViewModelImpl(
    coroutineScope: CoroutineScope,
    imageUrl: String,
    actionBlock: () -> Unit
) : VMDViewModelImpl(coroutineScope), WatchHubScheduleChannelItemViewModel {

    /**
     * Tiles built with the same image URL end up with the same identifier.
     */
    override val identifier = imageUrl

    override val button: VMDButtonViewModel<VMDImageDescriptorContent> = VMDComponents.Button.withImageUrl(
        imageUrl,
        coroutineScope = coroutineScope
    ) {
        setAction {
            actionBlock()
        }
    }
}
