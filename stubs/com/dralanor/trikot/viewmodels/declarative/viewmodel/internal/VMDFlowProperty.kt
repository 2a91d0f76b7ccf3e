// Stand-in for the maker's trikot declarative view-model library (not served by any registry);
// written from this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.declarative.viewmodel.internal

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

/** A view-model property whose every change is published on [flow], for the views to redraw. */
class VMDFlowProperty<T>(initialValue: T, val viewModel: VMDViewModelImpl, val coroutineScope: CoroutineScope) :
    ReadWriteProperty<Any?, T> {
    private val state = MutableStateFlow(Box(initialValue))

    /** Each value set, even one equal to the last. */
    val flow: StateFlow<Box<T>> get() = state

    /** The values set, as they are set. */
    val internalFlow: Flow<T> get() = state.map { it.value }

    var value: T
        get() = state.value.value
        set(newValue) {
            state.value = Box(newValue)
        }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

    /** Sets [property] of [viewModel] to each value of [flow] (the form the view models call). */
    fun updateFlow(property: KMutableProperty0<T>, flow: Flow<T>) = viewModel.updateProperty(property, flow)

    /** Identity-compared holder, so that setting a value always counts as a change. */
    class Box<T>(val value: T)
}

/** A property of [viewModel] starting at [initialValue]. */
fun <T> emit(initialValue: T, viewModel: VMDViewModelImpl, coroutineScope: CoroutineScope): VMDFlowProperty<T> =
    VMDFlowProperty(initialValue, viewModel, coroutineScope)

/** [emit] in the receiver form (`initialValue.emit(this, coroutineScope)`). */
@JvmName("emitFrom")
fun <T> T.emit(viewModel: VMDViewModelImpl, coroutineScope: CoroutineScope): VMDFlowProperty<T> =
    VMDFlowProperty(this, viewModel, coroutineScope)
