package com.evtara.media.sdk.model.configuration.sports

import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.Serializable

/**
 * An identifier for a Season.
 *
 * @property leagueDatacrunchId The league's DataCrunch id.
 * @property eventId The event that the season is associated with, if any.
 */
@Instrumented
data class LeagueSeasonIdentifier(
    val leagueDatacrunchId: String,
    val eventId: String? = null
) : SportIdentifier, Serializable {

    /**
     * eventId is left out, so every season of one league yields the same identifier string.
     */
    override val identifier: String = "LeagueSeasonIdentifier:$leagueDatacrunchId"
}
