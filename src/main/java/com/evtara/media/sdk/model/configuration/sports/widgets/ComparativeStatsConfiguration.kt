/*
 * Describes a serializable comparative-stats widget configuration: per sport key, named stat
 * types, each with a stats list and a header style.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import com.evtara.media.sdk.model.configuration.sports.widgets.comparative.ComparativeStatsTypeConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The serial name comes from the same TYPE_NAME constant that the runtime type property returns,
 * so both always match.
 */
@SerialName(ComparativeStatsConfiguration.TYPE_NAME)
@Serializable
data class ComparativeStatsConfiguration(
    override val sports: Map<String, SportConfiguration>,
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap(),
) : WidgetsConfiguration<ComparativeStatsConfiguration.SportConfiguration>(), java.io.Serializable {

    @Serializable
    data class SportConfiguration(
        val statsType: Map<String, StatTypeConfiguration>,
    ) : WidgetsSportConfiguration, java.io.Serializable

    /**
     * If headerStyle is absent from the input, it decodes as REGULAR.
     */
    @Serializable
    data class StatTypeConfiguration(
        val stats: List<ComparativeStatsTypeConfiguration>,
        val headerStyle: HeaderStyle = HeaderStyle.REGULAR,
    ) : java.io.Serializable

    /**
     * Transient keeps type out of encoding and decoding, so it is always TYPE_NAME.
     */
    @Transient
    override val type = TYPE_NAME

    /**
     * Input must use the names in SerialName, such as "SingleGraph", not the Kotlin constant
     * names.
     */
    @Serializable
    enum class HeaderStyle {
        @SerialName("Regular")
        REGULAR,

        @SerialName("SingleGraph")
        SINGLE_GRAPH,

        @SerialName("DoubleGraph")
        DOUBLE_GRAPH,

        @SerialName("TripleVertical")
        TRIPLE_VERTICAL,

        @SerialName("ExpectedGoals")
        EXPECTED_GOALS,
    }

    companion object {
        const val TYPE_NAME = "ComparativeStats"
    }
}
