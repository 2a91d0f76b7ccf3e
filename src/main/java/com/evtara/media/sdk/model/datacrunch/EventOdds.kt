package com.evtara.media.sdk.model.datacrunch

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the JSON decodes as null instead of failing.
 */
@Serializable
@Instrumented
data class EventOdds(
    val favoriteCompetitorId: Int? = null,
    val homeSpread: String? = null,
    val awaySpread: String? = null,
    val total: String? = null
) {
    /**
     * @param isFavoriteTeamHome true if favorite is a home team, false otherwise.
     * @return the favorite team's spread, or null if it is not available.
     */
    fun favoritePoints(isFavoriteTeamHome: Boolean): String? =
        if (isFavoriteTeamHome) homeSpread else awaySpread
}
