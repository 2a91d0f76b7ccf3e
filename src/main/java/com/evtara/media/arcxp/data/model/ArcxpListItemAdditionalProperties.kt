/*
 * Serializable holder for an optional list item indent, null when absent.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ArcxpListItemAdditionalProperties(
    val indent: Int? = null,
)
