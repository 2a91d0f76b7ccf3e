/*
 * Holds widget configuration as kotlinx-serializable data classes: a root object with league and
 * team lists, an optional collection alias and an ArcxpConfiguration.
 */
package com.evtara.media.widgets.model

import com.evtara.media.arcxp.data.configuration.ArcxpConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoded input may omit any of them and still yield empty lists,
 * a null alias and a default ArcxpConfiguration.
 */
@Serializable
@Instrumented
data class NWConfiguration(
    val leagues: List<NWLeague> = emptyList(),
    val teams: List<NWTeam> = emptyList(),
    val topStoriesCollectionAlias: String? = null,
    val arcxpConfiguration: ArcxpConfiguration = ArcxpConfiguration()
) {

    /**
     * Only isNextGen and hasNews have defaults, so the other properties must appear in decoded
     * input.
     */
    @Serializable
    @Instrumented
    data class NWLeague(
        val datacrunchId: String,
        val arcxp: String,
        val abbreviation: String,
        val sport: String,
        val rolloverTime: Int?,
        val isFavorite: Boolean,
        val isNextGen: Boolean = false,
        val hasNews: Boolean = true
    )

    /**
     * No property has a default, so each must be present when decoding; only the two logo URLs
     * accept null.
     */
    @Serializable
    @Instrumented
    data class NWTeam(
        val competitorId: Int,
        val datacrunchId: String,
        val name: String,
        val leagueDataCrunchId: String,
        val logoUrl: String?,
        val logoUrlDark: String?,
        val isFavorite: Boolean
    )
}
