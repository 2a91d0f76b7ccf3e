package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.ViewModel
import kotlinx.coroutines.flow.StateFlow
import org.reactivestreams.Publisher

interface SportsPickerViewModel : ViewModel {
    val items: Publisher<List<SportsPickerItemViewModel>>
    val initialSelectedIndex: Int
    val selectedIndex: Publisher<Int>
    /**
     * The only writable stream here; the index changes through setSelectedIndex instead.
     */
    val selectedId: MutablePublisher<String>
    val onPickerOpened: (() -> Unit)?

    fun setSelectedIndex(index: Int)

    /**
     * [items] and [selectedIndex] as states, for the Compose views that collect them (the shots chart's pickers).
     */
    val itemsFlow: StateFlow<List<SportsPickerItemViewModel>>
    val selectedIndexFlow: StateFlow<Int>

    /** A tap on the item at [index]: it is selected, and [selectedIndexFlow] then gives it. */
    fun onSelectableItemClicked(index: Int) = setSelectedIndex(index)
}
