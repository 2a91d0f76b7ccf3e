/*
 * Drives a single-choice picker from a fixed list of key/value items, keeping the chosen key in
 * one behavior subject. Item selection flags, the selected index and both state flows are derived
 * from that subject, so setSelectedIndex only replaces its value and then notifies
 * onSelectedIdChanged.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.PickerItemViewDataViewModel
import com.evtara.media.sdk.viewmodel.components.SportsPickerItemViewModel
import com.evtara.media.sdk.viewmodel.components.SportsPickerViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.reactivestreams.Publisher

/**
 * Implementation of [SportsPickerViewModel] with predefined [itemsViewDataViewModels].
 *
 * @param itemsViewDataViewModels List of [PickerItemViewDataViewModel]s which are choices for this picker.
 * @param initialSelectedId The initial selected item id.
 * @param onPickerOpened Called when the picker is opened by the user
 */
@Instrumented
internal open class MutableSportsPickerViewModel(
    private val itemsViewDataViewModels: List<PickerItemViewDataViewModel>,
    private val initialSelectedId: String? = null,
    override val onPickerOpened: (() -> Unit)? = null,
    private val onSelectedIdChanged: ((String?) -> Unit)? = null,
) : MutableViewModel(), SportsPickerViewModel {
    /**
     * Starts at initialSelectedId or, without one, the first item's key; with no items and no
     * initial id it starts at null.
     */
    override val selectedId: BehaviorSubject<String> = Publishers.behaviorSubject(defaultSelectedId())

    /**
     * Emits the list once; each item's selected publisher compares its key with every new
     * selectedId, so only the matching item reports true.
     */
    override val items: Publisher<List<SportsPickerItemViewModel>> = just(
        itemsViewDataViewModels.map { itemViewData ->
            pickerItem {
                val isSelected = selectedId.map { itemViewData.key == it }

                title = itemViewData.value
                selected = isSelected
            }
        }
    )

    /**
     * Position of the default key, or 0 when that key matches no item or the list is empty; with
     * keys a, b, c and initial id b this is 1.
     */
    override val initialSelectedIndex: Int =
        itemsViewDataViewModels.find { it.key == defaultSelectedId() }
            ?.let { itemsViewDataViewModels.indexOf(it) }
            ?: 0

    /**
     * indexOfFirst yields -1 when the current id matches no key, for example null.
     */
    override val selectedIndex: Publisher<Int> = selectedId.map { selectedId ->
        itemsViewDataViewModels.indexOfFirst { selectedId == it.key }
    }

    /**
     * Each flow holds its initial value until the publisher emits, then mirrors every emission.
     */
    override val itemsFlow: StateFlow<List<SportsPickerItemViewModel>> = items.asState(emptyList())
    override val selectedIndexFlow: StateFlow<Int> = selectedIndex.asState(initialSelectedIndex)

    /** A state that takes each value the publisher gives, for as long as this view model lives. */
    private fun <T> Publisher<T>.asState(initial: T): StateFlow<T> =
        MutableStateFlow(initial).also { state -> subscribe(CancellableManager()) { state.value = it } }

    private fun defaultSelectedId(): String? {
        return initialSelectedId ?: itemsViewDataViewModels.firstOrNull()?.key
    }

    override fun setSelectedIndex(index: Int) {
        // getOrNull turns an out-of-range index into a null key instead of throwing.
        val selectedItem = itemsViewDataViewModels.getOrNull(index)?.key
        selectedId.value = selectedItem
        onSelectedIdChanged?.invoke(selectedItem)
    }
}
