/*
 * Racing results widget settings, read by kotlinx.serialization under the serial name
 * "RacingResults", with per-sport maps and a statistics table configuration.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The two sport maps default to empty when absent, but statsTableConfiguration has no default, so
 * decoding fails without it.
 */
@Serializable
@SerialName("RacingResults")
@Instrumented
class RacingResultsConfiguration(

    override val sports: Map<String, SportConfiguration> = emptyMap(),
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap(),

    val statsTableConfiguration: StatisticsTableConfiguration

) : WidgetsConfiguration<RacingResultsConfiguration.SportConfiguration>(), java.io.Serializable {

    /**
     * Kept out of the serialized form and always equal to TYPE_NAME, which matches the serial
     * name.
     */
    @Transient
    override val type = TYPE_NAME

    @Serializable
    @Instrumented
    class SportConfiguration : WidgetsSportConfiguration, java.io.Serializable

    companion object {

        const val TYPE_NAME = "RacingResults"
    }
}
