package com.evtara.media.sdk.model.datacrunch.stats.standings

import kotlinx.serialization.Serializable

/**
 * A DataCrunch wild-card standings response: the tables it is made of (division leaders, then the wild-card race),
 * each read as a [Standings].
 */
@Serializable
data class StandingsWildCard(
    val id: String,
    val standings: List<Standings> = emptyList(),
) {

    /**
     * One [Standings] per table, in the response's order, each tagged with the configured [tableName] as its
     * metadata id (its names are kept).
     */
    fun toStandingsList(tableName: String): List<Standings> = standings.map {
        it.copy(tableMetaData = it.tableMetaData.copy(id = tableName))
    }
}
