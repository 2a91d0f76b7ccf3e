package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import kotlinx.serialization.Serializable

/**
 * One team of a league with its players' bios (the league's rosters come as a list of these).
 */
@Serializable
data class NextGenLeaguePlayerBiosResponse(
    val competitor: Competitor,
    val players: List<NextGenPlayerBioResponse>? = null,
)
