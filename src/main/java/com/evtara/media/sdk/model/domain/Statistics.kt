/*
 * Holds one statistics row. At construction it folds the competitor fields, stats, identifiers and
 * player-derived ids into allStats, a single string map.
 */
package com.evtara.media.sdk.model.domain

import com.evtara.media.sdk.extensions.filterValuesNotNull
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemTextWeight

data class Statistics(
    val id: String,
    val stats: Map<String, String>,
    val competitor: Map<String, String> = emptyMap(),
    val player: Player? = null,
    val teamSeoIdentifier: String? = null,
    val teamShortName: String? = null,
    val playerId: String? = null,
    val competitorId: Int? = null,
    val playerSeoIdentifier: String? = null,
    val date: String? = null,
    val leagueSeoIdentifier: String? = null,
    val statsTableTextWeight: StatsTableItemTextWeight = StatsTableItemTextWeight.REGULAR,
) {
    /**
     * competitorId is turned into text so that every value fits the String map.
     */
    private val identifiers = mapOf(
        "teamSeoIdentifier" to teamSeoIdentifier,
        "teamShortName" to teamShortName,
        "playerId" to playerId,
        "competitorId" to competitorId?.toString(),
        "playerSeoIdentifier" to playerSeoIdentifier,
        "date" to date,
        "leagueSeoIdentifier" to leagueSeoIdentifier,
    ).filterValuesNotNull()

    /**
     * When player is null, all three of these values are null.
     */
    private val playerIdentifiers = mapOf(
        "playerId" to player?.playerId?.toString(),
        "competitorId" to player?.competitorId?.toString(),
        "playerSeoIdentifier" to player?.seoIdentifier,
    ).filterValuesNotNull()

    /**
     * For duplicate keys, later maps override earlier ones. Player ids override the direct
     * identifiers, which override stats, which override competitor. For example, competitor
     * {"name":"A"} plus stats {"name":"B"} gives "B".
     */
    val allStats = competitor + stats + identifiers + playerIdentifiers
}
