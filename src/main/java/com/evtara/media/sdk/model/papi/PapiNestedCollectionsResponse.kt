/*
 * Maps snake_case JSON keys for a nested collection onto nullable fields that default to null when
 * absent, and derives a localized title from the English and French display titles.
 */
package com.evtara.media.sdk.model.papi

import com.evtara.media.sdk.model.configuration.LocalizeText
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class PapiNestedCollectionsResponse(
    @SerialName("collection_id") val collectionId: String? = null,
    @SerialName("display_title_en") val displayTitleEn: String? = null,
    @SerialName("display_title_fr") val displayTitleFr: String? = null,
    @SerialName("internal_title") val internalTitle: String? = null,
    @SerialName("brand") val brand: String? = null,
){
    // French title falls back to the English one when missing
    @Transient
    val localizedTitle: LocalizeText = LocalizeText(
        displayTitleEn ?: "",
        displayTitleFr ?: (displayTitleEn ?: "")
    )
}
