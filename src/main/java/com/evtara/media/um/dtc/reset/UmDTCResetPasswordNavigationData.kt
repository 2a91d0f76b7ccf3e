/*
 * Serializable holder for the email that prefills the reset password screen's input.
 */
package com.evtara.media.um.dtc.reset

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class UmDTCResetPasswordNavigationData(
    val email: String,
)
