package com.evtara.media.sdk.model.configuration.sports.widgets

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Contains the data necessary to display a Player Game Log Statistics Widget
 *
 * [sports] and [nextGenSports] are maps of league IDs of the expected data type.
 * [statsTableConfiguration] and [nextGenStatsTableConfiguration] contain the [StatisticsTableConfiguration] for this template
 */
@Serializable
@SerialName(PlayerGameLogConfiguration.TYPE_NAME)
class PlayerGameLogConfiguration(
    override val sports: Map<String, SportConfiguration> = mapOf(),
    override val nextGenSports: Map<String, SportConfiguration> = mapOf(),
    val statsTableConfiguration: StatisticsTableConfiguration,
    val nextGenStatsTableConfiguration: StatisticsTableConfiguration
) : WidgetsConfiguration<PlayerGameLogConfiguration.SportConfiguration>(), java.io.Serializable {
    /**
     * Excluded from serialization, so it never reaches the payload; keep it equal to TYPE_NAME,
     * which is the serialized type name.
     */
    @Transient
    override val type: String = "PlayerGameLog"

    /**
     * Declares no properties, so each entry in the sports maps carries nothing beyond its league
     * ID key.
     */
    @Serializable
    class SportConfiguration : WidgetsSportConfiguration, java.io.Serializable

    companion object {
        /**
         * Static constant string used to identify this class
         */
        const val TYPE_NAME = "PlayerGameLog"
    }
}
