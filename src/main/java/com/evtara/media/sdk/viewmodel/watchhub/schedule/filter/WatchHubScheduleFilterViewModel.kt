/*
 * Contract for the schedule filter bar, grouping three controls: a sports picker, a channels
 * picker and a search text field. Each control comes with its own icon and text or button view
 * models. Each choice is also exposed as a Flow: the selected sport key, the selected channels and
 * the search text.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.filter

import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlinx.coroutines.flow.Flow

interface WatchHubScheduleFilterViewModel: VMDViewModel {
    val sportsPickerIcon: VMDImageViewModel
    /**
     * Items are picker item view models holding text content.
     */
    val sportsPicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>>
    val sportsPickerText: VMDTextViewModel

    val selectedSportKey: Flow<String>

    val channelsPicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>>
    val channelsPickerIcon: VMDImageViewModel
    val channelsPickerText: VMDTextViewModel
    /**
     * A plain Boolean, not a Flow, so it is read directly rather than observed.
     */
    val hasChannelFilter: Boolean

    /**
     * A direct value, alongside selectedChannelsFlow as a stream of the same list type.
     */
    val selectedChannels: List<LiveSchedulePage.ChannelConfiguration>
    val selectedChannelsFlow: Flow<List<LiveSchedulePage.ChannelConfiguration>>

    val searchTextField: VMDTextFieldViewModel
    val searchTextFieldIcon: VMDImageViewModel
    val searchTextFieldClearButton: VMDButtonViewModel<VMDImageContent>
    val searchTextFieldAccessibility: AccessibilityViewData
    val searchTextFieldText: Flow<String>
}
