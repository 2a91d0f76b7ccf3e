package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Represents a distributor in the Arcxp system.
 * This data class encapsulates information about the distributor.
 *
 * @property name The name of the distributor.
 * @property system The system associated with the distributor.
 */

@Instrumented
@Serializable
data class ArcxpDistributor(
    val name: String? = null,
    val system: String? = null
)
