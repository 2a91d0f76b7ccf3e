package com.evtara.media.sdk.model.configuration.sports.widgets

import com.evtara.media.sdk.viewmodel.statistics.StatsSortOrder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** The player activity report widget: how many entries it shows (0 for all) and in which order. */
@Serializable
@SerialName(PlayerActivityReportWidgetConfiguration.TYPE_NAME)
data class PlayerActivityReportWidgetConfiguration(
    override val sports: Map<String, SportConfiguration> = emptyMap(),
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap(),
) : WidgetsConfiguration<PlayerActivityReportWidgetConfiguration.SportConfiguration>() {

    @Transient
    override val type = TYPE_NAME

    @Serializable
    data class SportConfiguration(
        val numberOfItems: Int = 0,
        val order: StatsSortOrder = StatsSortOrder.DESCENDING,
    ) : WidgetsSportConfiguration, java.io.Serializable

    companion object {
        const val TYPE_NAME = "PlayerActivityReport"
    }
}
