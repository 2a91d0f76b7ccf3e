/*
 * Holds per-sport settings for a starting-lineup widget, in two maps keyed by string, and can be
 * written both with kotlinx.serialization and with Java serialization.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The serial name is taken from TYPE_NAME, so it and the type property always share one value.
 */
@Serializable
@SerialName(StartingLineupConfiguration.TYPE_NAME)
data class StartingLineupConfiguration(
    override val sports: Map<String, SportConfiguration>,
    override val nextGenSports: Map<String, SportConfiguration> = mapOf(),
) : WidgetsConfiguration<StartingLineupConfiguration.SportConfiguration>(), java.io.Serializable {

    companion object {
        const val TYPE_NAME = "StartingLineup"
    }

    /**
     * Marked transient, so it is never written out, and decoding always sets it back to TYPE_NAME.
     */
    @Transient
    override val type: String = TYPE_NAME

    /**
     * Every field has a default, so an empty object decodes, giving no stats.
     */
    @Serializable
    data class SportConfiguration(
        val emptyText: String? = null,
        val highlightedStat: PlayerStatsConfiguration.PlayerStats? = null,
        val combinedHighlightedStats: CombinedHighlightedStatsConfiguration? = null,
        val stats: List<PlayerStatsConfiguration.PlayerStats> = listOf(),
    ) : WidgetsSportConfiguration, java.io.Serializable
}
