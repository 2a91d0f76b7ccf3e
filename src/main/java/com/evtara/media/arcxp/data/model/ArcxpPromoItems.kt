/*
 * Two optional promo items; leadArt is read from the lead_art key, both defaulting to null.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArcxpPromoItems(
    val basic: ArcxpPromoItem? = null,

    @SerialName("lead_art")
    val leadArt: ArcxpPromoItem? = null,
)
