/*
 * Lists the kinds of statistics data, decoded from the lowercase names "stats", "standings" and
 * "roster".
 */
package com.evtara.media.sdk.model.configuration.navigation.page

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StatisticsDataType {
    @SerialName("stats")
    STATS,
    @SerialName("standings")
    STANDINGS,
    @SerialName("roster")
    ROSTER;
}
