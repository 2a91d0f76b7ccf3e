package com.evtara.media.sdk.viewmodel.dialog

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@Instrumented
/**
 * Data class representing the view data for a dialog.
 *
 * @property title The title of the dialog.
 * @property message The message content of the dialog.
 * @property buttons The list of buttons to be displayed in the dialog.
 * @constructor Creates a DialogViewData instance with the provided data.
 */
data class DialogViewData(
    val title: String? = null,
    val message: String? = null,
    val buttons: List<DialogButton> = listOf(),
    val input: DialogInput? = null
)  {

    /**
     * Uses the default Json configuration, so fields left at their defaults, such as a null title
     * or empty buttons, are omitted from the output.
     */
    fun toJson(): String {
        return Json.encodeToString(this)
    }
}
