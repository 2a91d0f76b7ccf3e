package com.evtara.media.sdk.model.datacrunch.response

/**
 * One league's leaders by season type, from either backend: Next Gen's ([NextGenLeagueLeadersResponse]) or DataCrunch's
 * ([SeasonStatsResponseWrapper]).
 */
sealed interface SealedSeasonStatsResponse
