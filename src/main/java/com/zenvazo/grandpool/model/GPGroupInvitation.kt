/*
 * Serializable record that ties a pooler to a group, tagged with an origin and a status.
 */
package com.zenvazo.grandpool.model

import com.zenvazo.grandpool.model.group.GPGroup
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class GPGroupInvitation(
    val id: Int,
    val origin: GPGroupInvitationOrigin,
    val status: GPGroupInvitationStatus,
    val pooler: Pooler,
    val group: GPGroup
) {
    /**
     * The empty companion lets extension functions be declared on GPGroupInvitation.Companion.
     */
    companion object
}
