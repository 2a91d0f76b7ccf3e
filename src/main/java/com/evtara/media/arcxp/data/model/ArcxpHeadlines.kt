/*
 * Headline texts of an item; the JSON key meta_title fills metaTitle, and absent keys decode as
 * null.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArcxpHeadlines(
    val basic: String? = null,
    @SerialName("meta_title")
    val metaTitle: String? = null
)
