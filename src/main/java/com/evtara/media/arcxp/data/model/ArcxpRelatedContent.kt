/*
 * Serializable holder for a list of related content elements, empty when absent.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ArcxpRelatedContent(
    val basic: List<ArcxpContentElement> = emptyList(),
)
