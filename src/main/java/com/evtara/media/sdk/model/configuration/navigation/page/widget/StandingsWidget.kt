/*
 * Describes a standings widget read from configuration, holding its statistics tables and
 * call-to-action settings; the four call-to-action values are forwarded to the StatsTableWidget
 * constructor, while type and hasTabs are set here.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * statisticsTableConfigurations has no default, so decoding fails unless the "statistics" key is
 * present.
 */
@Serializable
@SerialName(StandingsWidget.TYPE_NAME)
data class StandingsWidget (
    val standingsCallToActionEnabled: Boolean = false,
    val standingsCallToActionPage: String? = null,
    val standingsCallToActionDeeplink: String? = null,
    val standingsCallToActionButtonTitle: String? = null,
    @SerialName("statistics")
    val statisticsTableConfigurations: List<StatisticsTableConfiguration>,
    val useNextGenSportsApi: Boolean = false,
    val groupIndex: Int? = null,
): StatsTableWidget(
    standingsCallToActionEnabled,
    standingsCallToActionPage,
    standingsCallToActionDeeplink,
    standingsCallToActionButtonTitle
) {

    companion object {
        const val TYPE_NAME = "Standings"
    }

    /**
     * Transient keeps this out of encoding and decoding, so it always equals TYPE_NAME.
     */
    @Transient
    override val type: String = TYPE_NAME

    /**
     * Always true for standings and never read from the serialized data.
     */
    @Transient
    override val hasTabs: Boolean = true
}
