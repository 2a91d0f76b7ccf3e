/*
 * Serializable provider record whose four fields (id, display name, logo and URL) are required,
 * non-null strings.
 */
package com.evtara.media.um.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class BduProvider(
    val id: String,
    val displayName: String,
    val logo: String,
    val url: String
)
