/*
 * Holds per-sport banner extras: an outs count for baseball and possession for football.
 */
package com.evtara.media.sdk.usecase.gamestatus.model

sealed interface SportSpecificData {
    data class Baseball(
        val outs: Int?
    ) : SportSpecificData

    data class Football(
        val possession: Possession,
    ) : SportSpecificData
}
