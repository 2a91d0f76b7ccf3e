/*
 * Carries the user's email newsletter choice as a request body, serialized under the key
 * "email_newsletter".
 */
package com.zenvazo.grandpool.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class GPUpdatePoolerPreferencesRequest(
    @SerialName("email_newsletter")
    val emailNewsletter: Boolean,
)
