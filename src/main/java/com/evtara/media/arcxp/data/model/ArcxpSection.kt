/*
 * Serializable section model where JSON keys "_id" and "Show" fill id and imageContent; missing
 * optional keys fall back to null or an empty name.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArcxpSection(
    @SerialName("_id") val id: String,
    @SerialName("Show") val imageContent: ArcxpShowImage? = null,
    val site: ArcxpSite? = null,
    val name: String = ""
)
