package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Represents the description metadata for an Arcxp content item.
 * This class encapsulates the basic description or summary of the content.
 *
 * @property basic The basic description or summary of the content.
 */

@Instrumented
@Serializable
data class ArcxpDescription(
    val basic: String? = null
)
