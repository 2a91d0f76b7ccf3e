/*
 * Describes a division standings widget as two sport-keyed maps, which default to empty, plus a
 * required statistics table setup. It is registered for polymorphic serialization under TYPE_NAME.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Configuration for division standings widget
 */
@Serializable
@SerialName(DivisionStandingsConfiguration.TYPE_NAME)
data class DivisionStandingsConfiguration(
    override val sports: Map<String, SportConfiguration> = emptyMap(),
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap(),
    val statsTableConfiguration: StatisticsTableConfiguration,
) : WidgetsConfiguration<DivisionStandingsConfiguration.SportConfiguration>(), java.io.Serializable {

    companion object {
        /**
         * This same constant is the serial name and the type value, so renaming it stops payloads
         * that carry the old name from decoding.
         */
        const val TYPE_NAME = "DivisionStandings"
    }

    /**
     * Not encoded or decoded, so the value always comes from this default.
     */
    @Transient
    override val type: String = TYPE_NAME

    /**
     * Declares no properties, so each map entry decodes to an empty object.
     */
    @Serializable
    class SportConfiguration : WidgetsSportConfiguration, java.io.Serializable
}
