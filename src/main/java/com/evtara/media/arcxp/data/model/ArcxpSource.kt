package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

/**
 * System defaults to null rather than empty, so callers must handle a missing value.
 */
@Serializable
data class ArcxpSource(
    // Name of the source system.
    val system: String? = null,
)
