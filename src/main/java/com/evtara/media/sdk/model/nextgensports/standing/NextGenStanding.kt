/*
 * Serializable sealed contract for standings payloads: shared league and season fields, conversion
 * to brand-specific Standings lists, and zero-based delimiter positions.
 */
package com.evtara.media.sdk.model.nextgensports.standing

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.datacrunch.stats.standings.Standings
import kotlinx.serialization.Serializable

@Serializable
sealed interface NextGenStanding {
    val id: String
    val leagueId: Int?
    val provider: String?
    val season: Int?
    val seasonType: String?
    val seasonTypeId: Int?
    val type: String?
    val redLines: List<Int>?

    fun toStandings(brand: Brand): List<Standings>

    /**
     * Red lines are one-based, so subtracting one gives list indexes; [4, 8] becomes [3, 7], and
     * null gives an empty list.
     */
    val delimitersIndexes: List<Int>
        get() = redLines?.map { it - 1 } ?: emptyList()
}
