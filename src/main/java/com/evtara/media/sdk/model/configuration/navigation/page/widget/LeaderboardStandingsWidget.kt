/*
 * Defines a serializable StatsTableWidget subtype whose payload holds a nested
 * StatisticsTableConfiguration; polymorphic decoding selects it by its serial name.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(LeaderboardStandingsWidget.TYPE_NAME)
data class LeaderboardStandingsWidget(
    val statsTableConfiguration: StatisticsTableConfiguration,
) : StatsTableWidget() {

    // Fixed discriminator value; not part of the serialized payload.
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "LeaderboardStandings"
    }
}
