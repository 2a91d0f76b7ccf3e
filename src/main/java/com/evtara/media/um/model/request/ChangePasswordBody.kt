/*
 * Serializable request body pairing oldPassword and newPassword strings, both required, for
 * kotlinx.serialization encoding.
 */
package com.evtara.media.um.model.request

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ChangePasswordBody(
    val oldPassword: String,
    val newPassword: String
)
