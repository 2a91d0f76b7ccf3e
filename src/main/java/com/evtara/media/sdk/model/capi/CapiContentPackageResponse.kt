package com.evtara.media.sdk.model.capi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A content's packages as the content API lists them (/contents/{contentId}/contentPackages): for a
 * time-slice or multi-view content, one a stream (camera).
 */
@Serializable
data class CapiContentPackageResponse(
    @SerialName("Items") val items: List<Item> = emptyList(),
) {
    @Serializable
    data class Item(
        @SerialName("Id") val id: Int,
        @SerialName("Name") val name: String = "",
    )
}
