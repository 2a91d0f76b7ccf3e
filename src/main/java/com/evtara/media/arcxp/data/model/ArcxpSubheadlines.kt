/*
 * Serializable holder for an optional basic subheadline; a missing field decodes to null.
 */
package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ArcxpSubheadlines(
    val basic: String? = null
)
