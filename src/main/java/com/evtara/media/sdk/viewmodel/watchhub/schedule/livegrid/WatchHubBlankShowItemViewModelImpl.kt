package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * Implementation of [WatchHubBlankShowItemViewModel].
 *
 * @param coroutineScope scope for the internal logic in the ViewModel.
 * @param identifier unique key for this item.
 * @param span how many slots in the grid layout the content should occupy.
 */
internal class WatchHubBlankShowItemViewModelImpl(
    coroutineScope: CoroutineScope,
    override val identifier: String,
    override val span: Int,
) : VMDViewModelImpl(coroutineScope),
    WatchHubBlankShowItemViewModel
