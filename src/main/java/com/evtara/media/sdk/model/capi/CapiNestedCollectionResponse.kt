package com.evtara.media.sdk.model.capi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A CAPI collection of collections: each item's id and name (CAPI's capitalized keys).
 */
@Serializable
data class CapiNestedCollectionResponse(
    @SerialName("Items") val items: List<Item> = emptyList(),
) {
    @Serializable
    data class Item(
        @SerialName("Id") val id: String,
        @SerialName("Name") val name: String = "",
    )
}
