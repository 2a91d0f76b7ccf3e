/*
 * Serializable website section whose id is read from the "_id" key, with null for any field that
 * is missing.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArcxpWebsiteSectionData(
    @SerialName("_id") val id: String? = null,
    val name: String? = null,
)
