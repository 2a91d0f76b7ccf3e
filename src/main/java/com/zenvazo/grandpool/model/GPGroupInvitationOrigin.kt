/*
 * Two-value enum that is serialized as the lowercase strings "pooler" and "admin" rather than its
 * constant names.
 */
package com.zenvazo.grandpool.model

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
enum class GPGroupInvitationOrigin {
    @SerialName("pooler")
    POOLER,
    @SerialName("admin")
    ADMIN
}
