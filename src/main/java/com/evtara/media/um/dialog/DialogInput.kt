/*
 * Serializable dialog input: an action identifier and an optional hint.
 */
package com.evtara.media.um.dialog

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class DialogInput(val actionId: String, val hint: String? = null)
