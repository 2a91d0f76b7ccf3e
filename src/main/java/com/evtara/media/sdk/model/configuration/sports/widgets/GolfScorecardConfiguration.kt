/*
 * Defines a serializable golf scorecard widget configuration whose serial name matches its type
 * constant; it holds two per-sport maps of optional URL settings, both empty by default.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(GolfScorecardConfiguration.TYPE_NAME)
data class GolfScorecardConfiguration(
    override val sports: Map<String, SportConfiguration> = mapOf(),
    override val nextGenSports: Map<String, SportConfiguration> = mapOf(),
) : WidgetsConfiguration<GolfScorecardConfiguration.SportConfiguration>() {

    companion object {

        const val TYPE_NAME = "GolfScorecard"

    }

    /**
     * Transient keeps this out of encoded fields; it always equals the SerialName value.
     */
    @Transient
    override val type: String = TYPE_NAME

    @Serializable
    data class SportConfiguration(
        val url: String? = null,
    ) : WidgetsSportConfiguration

}
