package com.evtara.media.sdk.model.datacrunch.response

/**
 * One league's DataCrunch leaders: by season type, the leaders of each stats group.
 */
data class SeasonStatsResponseWrapper(
    val response: Map<String, List<LeadersStatsResponse>>,
) : SealedSeasonStatsResponse
