package com.evtara.media.sdk.model.datacrunch.stats

import com.evtara.media.sdk.model.datacrunch.response.TeamLeadersResponse
import com.evtara.media.sdk.model.datacrunch.stats.standings.ParsedStatsWithMetadata

/**
 * An event's player statistics for the advanced statistics screen: each team as the event's
 * leaders response gives it, and its tables parsed against the same table configurations, so
 * the away and home lists line up table by table.
 */
data class ParsedEventStats(
    val awayTeam: TeamLeadersResponse.Team,
    val awayTeamStats: List<ParsedStatsWithMetadata>,
    val homeTeam: TeamLeadersResponse.Team,
    val homeTeamStats: List<ParsedStatsWithMetadata>,
)
