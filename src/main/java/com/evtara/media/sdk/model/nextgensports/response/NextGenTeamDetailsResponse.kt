package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.datacrunch.Competitor
import kotlinx.serialization.Serializable

/**
 * A team's details for its page header: the team (record, points, ranking, colour) and its season
 * stats, each with its value, league ranking and header (short and full, English and French). A
 * stat's name is its short English header, which league configurations name featured stats by.
 */
@Serializable
data class NextGenTeamDetailsResponse(
    val id: String,
    val season: String? = null,
    val seasonType: String? = null,
    val competitor: Competitor,
    val stats: List<Stat>? = null,
) {

    @Serializable
    data class Stat(
        val id: Int,
        val awayValue: String? = null,
        val value: String? = null,
        val ranking: String? = null,
        val headerKeyValue: LocalizeText,
        val headerFullKeyValue: LocalizeText,
    ) {
        val name: String
            get() = headerKeyValue.en
    }
}
