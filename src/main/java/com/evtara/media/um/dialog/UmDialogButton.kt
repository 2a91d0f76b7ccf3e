/*
 * Serializable description of one dialog button: its label, kind and optional action id.
 */
package com.evtara.media.um.dialog

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class UmDialogButton(
    val title: String,
    val type: UmDialogButtonType,
    val actionId: String? = null
)
