/*
 * Turns one channel's schedule into a fixed row of grid cells. Each item is mapped in order to a
 * factory-built view model, and the results are wrapped in a list view model; the channel's image
 * URL serves as the row identifier.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.watchhub.ScheduleLiveChannel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class WatchHubProgramViewModelImpl(
    coroutineScope: CoroutineScope,
    scheduleLiveChannel: ScheduleLiveChannel,
    onItemTapped: () -> Unit,
    viewModelFactory: VMDViewModelFactory
) : VMDViewModelImpl(coroutineScope), WatchHubProgramViewModel {

    /**
     * Blank, Pending and Error cells take their list position as identifier, plus the item's span,
     * while Content cells get the whole item and the tap callback. For a schedule of Blank,
     * Content, Pending, the first and third cells get identifiers "0" and "2".
     */
    val elements: List<IdentifiableGridSpanViewModel> = scheduleLiveChannel.schedule.mapIndexed { i, item ->
        when (item) {

            is ScheduleLiveChannel.ScheduleItem.Blank -> viewModelFactory.createWatchHubBlankShowItemViewModel(
                coroutineScope,
                i.toString(),
                item.span
            )

            is ScheduleLiveChannel.ScheduleItem.Content -> viewModelFactory.createWatchHubShowItemViewModel(
                coroutineScope,
                item,
                onItemTapped
            )

            is ScheduleLiveChannel.ScheduleItem.Pending -> viewModelFactory.createWatchHubPendingShowItemViewModel(
                coroutineScope,
                i.toString(),
                item.span
            )

            is ScheduleLiveChannel.ScheduleItem.Error -> viewModelFactory.createWatchHubErrorShowItemViewModel(
                coroutineScope,
                i.toString(),
                item.span
            )
        }
    }
    /**
     * The schedule is read only once, here, so this list keeps the same cells after construction.
     */
    override val shows: VMDListViewModel<IdentifiableGridSpanViewModel> =
        VMDComponents.List.of(*elements.toTypedArray(), coroutineScope = coroutineScope)

    override val identifier = scheduleLiveChannel.imageUrl //TODO is this valid as an id?

}
