/*
 * Holds the player stats widget's per-sport settings, each choosing which stats to show by player
 * position and falling back to a default list.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The serial name and the transient type below both read TYPE_NAME, so they always agree.
 */
@SerialName(PlayerStatsWidgetConfiguration.TYPE_NAME)
@Serializable
data class PlayerStatsWidgetConfiguration(
    override val sports: Map<String, SportConfiguration>,
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap()
) : WidgetsConfiguration<PlayerStatsWidgetConfiguration.SportConfiguration>(), java.io.Serializable {

    @Transient
    override val type = TYPE_NAME

    @Serializable
    data class SportConfiguration(
        @SerialName("stats")
        val defaultStats: List<PlayerStatsConfiguration.PlayerStats> = emptyList(),
        private val statsByPosition: Map<String, List<PlayerStatsConfiguration.PlayerStats>> = emptyMap()
    ) : WidgetsSportConfiguration, java.io.Serializable {

        /**
         * Keys are lowercased once at construction, and if "QB" and "qb" both exist, the later
         * entry in map order wins.
         */
        @Transient
        private val statsByLowerPosition = statsByPosition.mapKeys { it.key.lowercase() }

        // Case-insensitive lookup by position, falling back to the default stats.
        fun getStatsBy(position: String): List<PlayerStatsConfiguration.PlayerStats> {
            return statsByLowerPosition[position.lowercase()] ?: defaultStats
        }
    }

    companion object {
        /**
         * Internal, so only this module refers to the name.
         */
        internal const val TYPE_NAME = "PlayerStats"
    }
}
