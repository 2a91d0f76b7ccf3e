/*
 * Builds and shows a Material alert dialog from a dialog view model, with a title, a message, an
 * optional single input field and buttons placed by their type. The two public Context extensions
 * differ only in which controller type gets button actions, and both pass buildDialog a callback
 * taking an action id and an extras map. When a button is tapped, its click helper reads the
 * current input (or an empty map), calls that callback with the button's actionId, then cancels
 * the dialog. Showing the dialog is wrapped in runOnUiThread.
 */
package ca.talveno.mobile.android.common

import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.widget.EditText
import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModelController
import com.evtara.media.sdk.helper.ui.runOnUiThread
import com.evtara.media.sdk.viewmodel.common.BaseSharedViewModelController
import com.evtara.media.sdk.viewmodel.dialog.DialogButton
import com.evtara.media.sdk.viewmodel.dialog.DialogButtonType
import com.evtara.media.sdk.viewmodel.dialog.DialogInput
import com.evtara.media.sdk.viewmodel.dialog.DialogInputType
import com.evtara.media.sdk.viewmodel.dialog.DialogViewModelController
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@JvmOverloads
fun Context.showDeclarativeDialog(
    dialogViewModelController: DialogViewModelController,
    viewModelController: BaseDeclarativeViewModelController<*, *>? = null
) {
    // The controller is optional; with null, the callback does nothing, so the buttons only close
    // the dialog.
    buildDialog(this, dialogViewModelController) { actionId, extras ->
        handleDeclarativeAction(viewModelController, actionId, extras)
    }
}

@JvmOverloads
fun Context.showDialog(
    dialogViewModelController: DialogViewModelController,
    viewModelController: BaseSharedViewModelController<*>? = null
) {
    buildDialog(this, dialogViewModelController) { actionId, extras ->
        handleSharedAction(viewModelController, actionId, extras)
    }
}

private fun handleDeclarativeAction(
    viewModelController: BaseDeclarativeViewModelController<*, *>?,
    actionId: String?,
    extras: Map<String, String>
) {
    viewModelController?.handleDialogAction(actionId, extras)
}

private fun handleSharedAction(
    viewModelController: BaseSharedViewModelController<*>?,
    actionId: String?,
    extras: Map<String, String>
) {
    viewModelController?.handleDialogAction(actionId, extras)
}

private fun buildDialog(
    context: Context,
    dialogViewModelController: DialogViewModelController,
    handleDialogAction: (String?, Map<String, String>) -> Unit
) {
    val viewModel = dialogViewModelController.viewModel
    val builder = MaterialAlertDialogBuilder(context)
        .setTitle(viewModel.title)
        .setMessage(viewModel.message)
        .setCancelable(true)

    val input = viewModel.input
    // The provider runs at click time, not here, so it reads what the user has typed by then; for
    // example, input actionId "name" with "Bob" typed yields mapOf("name" to "Bob").
    val extrasProvider: () -> Map<String, String> = if (input != null) {
        val editText = EditText(context)
        editText.setInputType(
            when (input.type) {
                // The multi-line flag lets a text input accept line breaks, while NUMBER allows
                // digits only.
                DialogInputType.TEXT -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                DialogInputType.NUMBER -> InputType.TYPE_CLASS_NUMBER
            }
        )
        input.hint?.let { editText.hint = it }
        input.text?.let { editText.setText(it) }
        // The semicolon is needed: without it, the lambda on the next line would be parsed as a
        // trailing lambda argument to setView instead of the if branch's value.
        builder.setView(editText);
        { inputExtras(input, editText) } // Function to get EditText input
    } else {
        ::emptyExtras
    }

    viewModel.buttons.forEach { button ->
        when (button.type) {

            // The builder has one slot per button kind, so a later button of the same kind
            // replaces an earlier one.
            DialogButtonType.CANCEL -> builder.setNegativeButton(button.title)
            { dialog, which -> onCancelClicked(handleDialogAction, button, extrasProvider, dialog, which) }

            DialogButtonType.CONFIRM_NORMAL -> builder.setPositiveButton(button.title)
            { dialog, which -> onConfirmClicked(handleDialogAction, button, extrasProvider, dialog, which) }

            // This uses the same positive slot as CONFIRM_NORMAL, so when both types are listed,
            // whichever comes last is the one shown.
            DialogButtonType.CONFIRM_DESTRUCTIVE -> builder.setPositiveButton(button.title)
            { dialog, which -> onDestructiveClicked(handleDialogAction, button, extrasProvider, dialog, which) }
        }
    }

    runOnUiThread {
        builder.showBuilder()
    }
}

// Helper function for input extras
private fun inputExtras(input: DialogInput, editText: EditText): Map<String, String> = mapOf(input.actionId to editText.text.toString())

// Helper function for empty extras
private fun emptyExtras(): Map<String, String> = emptyMap()

// Helper function for cancel button click
private fun onCancelClicked(
    handleDialogAction: (String?, Map<String, String>) -> Unit,
    button: DialogButton,
    extrasProvider: () -> Map<String, String>,
    dialog: DialogInterface,
    i: Int
) {
    // The action is handled before cancel, so the extras are read while the EditText still holds
    // its text.
    handleDialogAction(button.actionId, extrasProvider())
    dialog.cancel()
}

// Helper function for confirm button click
private fun onConfirmClicked(
    handleDialogAction: (String?, Map<String, String>) -> Unit,
    button: DialogButton,
    extrasProvider: () -> Map<String, String>,
    dialog: DialogInterface,
    i: Int
) {
    handleDialogAction(button.actionId, extrasProvider())
    dialog.cancel()
}

// Helper function for destructive button click
private fun onDestructiveClicked(
    handleDialogAction: (String?, Map<String, String>) -> Unit,
    button: DialogButton,
    extrasProvider: () -> Map<String, String>,
    dialog: DialogInterface,
    i: Int
) {
    handleDialogAction(button.actionId, extrasProvider())
    dialog.cancel()
}

// Helper function to show the dialog
private fun MaterialAlertDialogBuilder.showBuilder() {
    // A new dialog is created on each call, so every show gets its own instance.
    create().show()
}
