/*
 * Holds the standings widget settings decoded with kotlinx.serialization: each sport key maps to
 * league keys, and each league holds up to four optional standings variants. Every variant pairs
 * an optional sub-page title with a required statistics table setup. The sports and nextGenSports
 * maps share one shape and default to empty.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The same constant also feeds type, so the serial name and the runtime type string always match.
 */
@SerialName(StandingsConfiguration.TYPE_NAME)
@Serializable
data class StandingsConfiguration(
    override val sports: Map<String, SportConfiguration> = mapOf(),
    override val nextGenSports: Map<String, SportConfiguration> = mapOf()
) : WidgetsConfiguration<StandingsConfiguration.SportConfiguration>(), java.io.Serializable {

    companion object {

        const val TYPE_NAME = "Standings"
    }

    // Not serialized; the type is carried by the serial name.
    @Transient
    override val type: String = TYPE_NAME

    @Serializable
    data class SportConfiguration(
        val configurationsByLeague: Map<String, Configuration> = emptyMap()
    ) : WidgetsSportConfiguration, java.io.Serializable {

        /**
         * Every variant defaults to null, so a league missing a key simply has no table of that
         * kind.
         */
        @Serializable
        data class Configuration(
            val conferenceStandingsConfiguration: ConferenceStandingsConfiguration? = null,
            val divisionStandingsConfiguration: DivisionStandingsConfiguration? = null,
            val wildcardStandingsConfiguration: WildcardStandingsConfiguration? = null,
            val olympicsStandingsConfiguration: OlympicsStandingsConfiguration? = null
        )
    }

    /**
     * The sealed base gives a polymorphic serializer covering the four variants below.
     */
    @Serializable
    sealed class BaseStandingsConfiguration {
        abstract val subPageTitle: String?
        abstract val statsTableConfiguration: StatisticsTableConfiguration
    }


    /**
     * statsTableConfiguration has no default, so decoding fails if it is absent.
     */
    @Serializable
    data class OlympicsStandingsConfiguration(
        override val subPageTitle: String? = null,
        override val statsTableConfiguration: StatisticsTableConfiguration
    ) : BaseStandingsConfiguration()

    @Serializable
    data class ConferenceStandingsConfiguration(
        override val subPageTitle: String? = null,
        override val statsTableConfiguration: StatisticsTableConfiguration
    ) : BaseStandingsConfiguration()

    @Serializable
    data class DivisionStandingsConfiguration(
        override val subPageTitle: String? = null,
        override val statsTableConfiguration: StatisticsTableConfiguration
    ) : BaseStandingsConfiguration()

    /**
     * tableWidgetsCount becomes 1 only when the key is absent; an explicit null stays null.
     */
    @Serializable
    data class WildcardStandingsConfiguration(
        override val subPageTitle: String? = null,
        override val statsTableConfiguration: StatisticsTableConfiguration,
        val tableWidgetsCount: Int? = DEFAULT_TABLE_WIDGETS_COUNT
    ) : BaseStandingsConfiguration() {

        companion object {
            const val DEFAULT_TABLE_WIDGETS_COUNT = 1
        }
    }
}
