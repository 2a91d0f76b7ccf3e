package com.evtara.media.sdk.model.configuration.sports.widgets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The at-bat widget: for each sport, the pitcher's and batter's stats, the balls, strikes and
 * outs counters (one circle each, filled in color) and the on-deck and last batter details.
 */
@Serializable
@SerialName(AtBatConfiguration.TYPE_NAME)
data class AtBatConfiguration(
    override val sports: Map<String, SportConfiguration> = emptyMap(),
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap(),
) : WidgetsConfiguration<AtBatConfiguration.SportConfiguration>() {

    @Transient
    override val type = TYPE_NAME

    @Serializable
    data class SportConfiguration(
        val pitcher: PlayerStatsConfiguration? = null,
        val batter: PlayerStatsConfiguration? = null,
        val versusText: String? = null,
        val balls: GameDetailConfiguration? = null,
        val strikes: GameDetailConfiguration? = null,
        val outs: GameDetailConfiguration? = null,
        val onDeckDetail: ExtraGameDetailConfiguration? = null,
        val lastBatterDetail: ExtraGameDetailConfiguration? = null,
    ) : WidgetsSportConfiguration, java.io.Serializable {

        /** The widget shows only for a sport that configures both players. */
        fun isValid(): Boolean = pitcher != null && batter != null

        @Serializable
        data class GameDetailConfiguration(
            val title: String? = null,
            val numberOfCircles: Int = 0,
            val color: String? = null,
        ) : java.io.Serializable

        @Serializable
        data class ExtraGameDetailConfiguration(
            val title: String? = null,
            val emptyText: String? = null,
            val stats: List<PlayerStatsConfiguration.PlayerStats>? = null,
            val highlightedStat: PlayerStatsConfiguration.PlayerStats? = null,
        ) : java.io.Serializable
    }

    companion object {
        const val TYPE_NAME = "AtBat"
    }
}
