/*
 * Keeps a text view model's text in step with a picker's selection, showing the selected element's
 * text.
 */
package com.zenvazo.grandpool.viewmodeldeclarative

import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import kotlinx.coroutines.flow.map

fun VMDTextViewModelImpl.bindToPicker(picker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>>) {
    // The text set before binding, kept as the fallback.
    val defaultText = text
    // Recomputed on each selectedIndex change against the current elements. An index with no
    // element (e.g. -1 or past the end) or an element without content shows defaultText.
    bindText(picker.flowForProperty(picker::selectedIndex)
        .map { i -> picker.elements.getOrNull(i)?.content?.text ?: defaultText })
}
