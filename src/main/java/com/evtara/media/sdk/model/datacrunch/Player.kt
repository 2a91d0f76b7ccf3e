package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.model.configuration.LocalizeText
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A player as DataCrunch sends it. lastName and seoIdentifier are required; a missing playerId
 * reads as -1.
 */
@Serializable
data class Player(
    val playerId: Int = -1,
    val firstName: String = "",
    val lastName: String,
    val seoIdentifier: String,
    val displayName: String? = null,
    val number: Int? = null,
    val competitorId: Int? = null,
    val country: String = "",
    val teamSeoIdentifier: String? = null,
    val amateur: Boolean = false,
    val position: String? = null,
    val positionFr: String? = null,
    val positionShort: String? = null,
    val positionShortFr: String? = null,
    /** A racing driver's team colour (hex), as the racing widgets draw it. */
    val teamColor: String? = null,
) : java.io.Serializable {

    @Transient
    val localizedPositionShort = LocalizeText(positionShort ?: "", positionShortFr ?: "")
}
