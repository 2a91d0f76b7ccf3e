package com.evtara.media.sdk.model.datacrunch.response

/**
 * A league leaders response from either backend: Next Gen's ([NextGenLeagueLeadersResponse]) or DataCrunch's
 * ([LeagueLeadersStatsResponseWrapper]).
 */
sealed interface SealedLeagueLeadersResponse
