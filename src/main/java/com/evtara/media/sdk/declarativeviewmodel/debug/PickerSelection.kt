package com.evtara.media.sdk.declarativeviewmodel.debug

import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import kotlinx.coroutines.flow.filter

/**
 * Runs [onChange] with each index the picker's selection takes (the current one first) that stands
 * in [values]; suspends for as long as the picker's scope lives.
 */
internal suspend fun <T> VMDPickerViewModel<*>.onSelectionChanged(values: List<T>, onChange: (Int) -> Unit) {
    flowForProperty(this::selectedIndex).filter { it in values.indices }.collect { onChange(it) }
}
