/*
 * Serializable display flag plus text; neither has a default, so both must be present when
 * decoding.
 */
package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ArcxpTrustProject(
    val display: Boolean,
    val text: String
)
