package com.evtara.media.sdk.model.datacrunch.response

/**
 * DataCrunch's league leaders: by upper-cased league id, then season type, the leaders of each stats group.
 */
data class LeagueLeadersStatsResponseWrapper(
    val response: Map<String, Map<String, List<LeadersStatsResponse>>>,
) : SealedLeagueLeadersResponse
