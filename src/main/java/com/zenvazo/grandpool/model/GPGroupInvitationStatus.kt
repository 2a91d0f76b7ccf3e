/*
 * Serializable enum of three invitation states, each written and read as the lowercase string in
 * its SerialName.
 */
package com.zenvazo.grandpool.model

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
enum class GPGroupInvitationStatus {
    @SerialName("pending")
    PENDING,
    @SerialName("rejected")
    REJECTED,
    @SerialName("accepted")
    ACCEPTED
}
