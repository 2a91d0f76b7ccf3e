// Stand-in for the maker's trikot view-model library (not served by any registry); written from
// this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.mutable

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.PickerItemViewModel
import com.dralanor.trikot.viewmodels.PickerViewModel
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.properties.InputTextEditorAction
import com.dralanor.trikot.viewmodels.properties.InputTextType
import org.reactivestreams.Publisher

open class MutableInputTextViewModel : MutableViewModel(), InputTextViewModel {
    override var userInput: BehaviorSubject<String> = Publishers.behaviorSubject("")
    override var placeholderText: Publisher<String> = PropertyFactory.create("")
    override var inputType: Publisher<InputTextType> = PropertyFactory.create(InputTextType.TEXT)
    override var editorAction: Publisher<InputTextEditorAction> = PropertyFactory.never()

    override fun setUserInput(value: String) {
        userInput.value = value
    }
}

open class MutablePickerItemViewModel<T>(text: String, override val value: T) : MutableViewModel(), PickerItemViewModel<T> {
    override val displayName: String = text
    override var selected: Publisher<Boolean> = PropertyFactory.create(false)
}

/**
 * A picker that keeps the picked index itself; it starts on the first element. Its index set to null
 * is nothing selected, as the library's subjects read null: no value, none published until an index is
 * set. An index is published when it changes (a spinner told the index it shows hands it back).
 */
open class MutablePickerViewModel<T> : MutableViewModel(), PickerViewModel<T> {
    override var elements: Publisher<List<PickerItemViewModel<T>>> = PropertyFactory.create(emptyList())
    override var enabled: Publisher<Boolean> = PropertyFactory.create(true)
    override val selectedElementIndex: BehaviorSubject<Int> = object : BehaviorSubjectImpl<Int>(0) {
        override fun setValue(newValue: Int?) = if (newValue == null) reset() else super.setValue(newValue)
    }

    override fun setSelectedElementIndex(index: Int) {
        if (selectedElementIndex.value != index) selectedElementIndex.value = index
    }
}
