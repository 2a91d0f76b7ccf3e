package com.evtara.media.sdk.model.papi

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One media collection as PapiApi reads it from the outbound feeds: its items. An absent list
 * decodes as empty.
 */
@Serializable
data class PapiCollectionResponse(
    @SerialName("content_elements") val contentElements: List<ArcxpCollectionItem> = emptyList(),
)
