/*
 * Serializable value that bundles an admin id, a group name and a public-mode flag.
 */
package com.zenvazo.grandpool.model

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class GPGroupCreation(
    val adminId: Int,
    val name: String,
    val publicMode: Boolean
)
