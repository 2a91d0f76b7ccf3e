/*
 * Wraps an optional ArcxpTrustProject stored under the serialized key trust_project; when that key
 * is absent it decodes to null.
 */
package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ArcxpTrustProjectLabel(
    @SerialName("trust_project")
    val trustProject: ArcxpTrustProject? = null
)
