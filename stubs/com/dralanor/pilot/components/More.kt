// Stand-in for the maker's pilot UI library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.pilot.components

import com.dralanor.pilot.components.type.PilotKeyboardReturnKeyType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A text field typing into [flow]; [onReturnKeyTap] runs on the keyboard's return key. */
class PilotTextField(
    val flow: MutableStateFlow<String>,
    val placeholderText: StateFlow<String>,
    val returnKeyType: StateFlow<PilotKeyboardReturnKeyType>,
    val autoCorrect: StateFlow<Boolean>,
    val onReturnKeyTap: () -> Unit,
) {
    /** The text becomes [value], as if typed. */
    fun onValueChange(value: String) {
        flow.value = value
    }
}

/** A choice among [itemsContent]; the user's choice goes to [onSelectionChanged] as an index. */
class PilotPicker<T>(
    val selectedItem: StateFlow<T?>,
    val itemsContent: StateFlow<List<T>>,
    val onSelectionChanged: (Int) -> Unit,
)

/** A text made of parts appended in order. */
class PilotRichText private constructor(val text: String) {
    class Builder {
        private val parts = StringBuilder()

        fun appendText(text: () -> String) {
            parts.append(text())
        }

        fun toRichText() = PilotRichText(parts.toString())
    }
}
