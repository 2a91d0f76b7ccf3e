package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.ViewModel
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
}
