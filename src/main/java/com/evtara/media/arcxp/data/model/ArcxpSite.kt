/*
 * Deserializes the site_tagline and site_about JSON keys into tagline and about, using empty
 * strings when a key is absent.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArcxpSite(
    // Site tagline.
    @SerialName("site_tagline") val tagline: String = "",
    // Site about text.
    @SerialName("site_about") val about: String = "",
)
