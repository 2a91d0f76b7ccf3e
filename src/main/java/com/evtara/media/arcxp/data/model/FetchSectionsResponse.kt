/*
 * Serializable wrapper for a required mergedResponse list of collection items, with no default
 * value.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FetchSectionsResponse(
    val mergedResponse: List<ArcxpCollectionItem>,
)
