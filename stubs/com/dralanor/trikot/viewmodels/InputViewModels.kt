// Stand-in for the maker's trikot view-model library (not served by any registry); written from
// this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels

import org.reactivestreams.Publisher
import com.dralanor.trikot.viewmodels.properties.InputTextEditorAction
import com.dralanor.trikot.viewmodels.properties.InputTextType

/** A text field: what the user typed, and how the field shows and submits it. */
interface InputTextViewModel : ViewModel {
    val userInput: Publisher<String>
    val placeholderText: Publisher<String>
    val inputType: Publisher<InputTextType>
    val editorAction: Publisher<InputTextEditorAction>

    /** Called by the view as the user types. */
    fun setUserInput(value: String)
}

/** One choice of a picker. */
interface PickerItemViewModel<T> : ViewModel {
    val displayName: String
    val value: T
    val selected: Publisher<Boolean>
}

interface PickerViewModel<T> : ViewModel {
    val elements: Publisher<List<PickerItemViewModel<T>>>
    val enabled: Publisher<Boolean>
    val selectedElementIndex: Publisher<Int>

    /** Called by the view when the user picks the element at [index]. */
    fun setSelectedElementIndex(index: Int)
}

/** A value picked between [minValue] and [maxValue]. */
interface SliderViewModel : ViewModel {
    val minValue: Int
    val maxValue: Int
    val selectedValue: Publisher<Int>

    /** Called by the view when the user moves the slider. */
    fun setSelectedValue(value: Int)
}
