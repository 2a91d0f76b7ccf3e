package com.evtara.media.sdk.model.datacrunch.response

import kotlinx.serialization.Serializable

/**
 * A previous winner of a tournament: the year and the row of stats shown for it, by column key.
 */
@Serializable
data class PreviousWinnersResponse(
    val winYear: Int,
    val stats: Map<String, String> = emptyMap(),
)
