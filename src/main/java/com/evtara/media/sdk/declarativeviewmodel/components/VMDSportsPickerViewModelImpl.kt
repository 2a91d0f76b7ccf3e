/*
 * Picker view model that holds a list of items and an observable selected index, seeded from an
 * optional key or else from the first item.
 */
package com.evtara.media.sdk.declarativeviewmodel.components

import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class VMDSportsPickerViewModelImpl(
    coroutineScope: CoroutineScope,
    override val elements: List<SportsPickerItemData>,
    initialSelectedId: String? = null
) : VMDSportsPickerViewModel(coroutineScope) {

    private val selectedId: String =
        initialSelectedId ?: elements.firstOrNull()?.key.orEmpty()
    /**
     * The index of the first item whose key matches is used, and a missing or unknown key falls
     * back to 0. For example, keys [a, b, c] with "b" gives 1, and with "z" gives 0.
     */
    private val initialIndex = elements.firstOrNull { it.key == selectedId }?.let { elements.indexOf(it) } ?: 0
    private val selectedIndexProperty = emit(initialIndex, this, coroutineScope)
    override var selectedIndex by selectedIndexProperty

    override val propertyMapping by lazy {
        super.propertyMapping.toMutableMap().apply {
            put(VMDSportsPickerViewModel::selectedIndex.name, selectedIndexProperty)
        }
    }
}
