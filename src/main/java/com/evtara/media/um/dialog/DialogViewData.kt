/*
 * Describes one dialog's text, buttons and optional input as a serializable value.
 */
package com.evtara.media.um.dialog

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@Instrumented
data class DialogViewData(
    val title: String,
    val message: String,
    val buttons: List<UmDialogButton>,
    val input: DialogInput? = null
) {
    fun toJson(): String {
        // Default Json settings leave out a null input, since it equals its default.
        return Json.encodeToString(serializer(), this)
    }
}
