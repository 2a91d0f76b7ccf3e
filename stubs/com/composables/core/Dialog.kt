// Stand-in for the composables "core" dialog (the registry does not serve it): a dialog shown
// while its state is visible, on Compose's own Dialog window.
package com.composables.core

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties

class DialogState(initiallyVisible: Boolean) {
    var visible: Boolean by mutableStateOf(initiallyVisible)
}

@Composable
fun rememberDialogState(initiallyVisible: Boolean = false): DialogState = remember { DialogState(initiallyVisible) }

class DialogScope internal constructor(val dialogState: DialogState)

@Composable
fun Dialog(
    state: DialogState,
    properties: DialogProperties = DialogProperties(),
    onDismissRequest: () -> Unit = { state.visible = false },
    content: @Composable DialogScope.() -> Unit,
) {
    if (state.visible) {
        androidx.compose.ui.window.Dialog(onDismissRequest = onDismissRequest, properties = properties) {
            DialogScope(state).content()
        }
    }
}

@Composable
fun DialogScope.DialogPanel(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier) { content() }
}
