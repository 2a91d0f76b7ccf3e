/*
 * Identifies a sports event by id with optional league and competitor details, usable as a
 * Java-serializable SportIdentifier.
 */
package com.evtara.media.sdk.model.configuration.sports

import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.Serializable

@Instrumented
data class EventIdentifier(
    val eventId: String,
    val leagueDatacrunchId: String? = null,
    val leagueAbbr: String? = null,
    val homeCompetitorId: Int? = null,
    val awayCompetitorId: Int? = null
) : SportIdentifier, Serializable {
    override val identifier = "EventIdentifier:$eventId"
}
