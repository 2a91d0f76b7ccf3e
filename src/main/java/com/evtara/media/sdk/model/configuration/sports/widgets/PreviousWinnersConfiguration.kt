/*
 * Describes a previous-winners widget built from serialized data, with per-sport settings and a
 * statistics table setting.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Both sport maps default to empty, so input may omit them; statsTableConfiguration has no default
 * and must be present.
 */
@Serializable
@SerialName(PreviousWinnersConfiguration.TYPE_NAME)
class PreviousWinnersConfiguration(
    override val sports: Map<String, SportConfiguration> = mapOf(),
    override val nextGenSports: Map<String, SportConfiguration> = mapOf(),

    val statsTableConfiguration: StatisticsTableConfiguration,
) : WidgetsConfiguration<PreviousWinnersConfiguration.SportConfiguration>(), java.io.Serializable {

    @Serializable
    class SportConfiguration : WidgetsSportConfiguration, java.io.Serializable

    /**
     * Transient keeps type out of the serialized form, so it always equals TYPE_NAME.
     */
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        /**
         * Also serves as the SerialName, so renaming it changes the serialized name.
         */
        const val TYPE_NAME = "PreviousWinners"
    }
}
