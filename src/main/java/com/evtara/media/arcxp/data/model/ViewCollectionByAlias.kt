/*
 * Serializable wrapper for a data list of collection items, which decodes to an empty list when
 * the key is absent.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ViewCollectionByAlias(
    val data: List<ArcxpCollectionItem> = emptyList(),
)
