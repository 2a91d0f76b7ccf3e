/*
 * Holds the inputs a timeline page fetches with, serializable through kotlinx.serialization and as
 * java.io.Serializable.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.evtara.media.sdk.model.configuration.sports.Sport
import kotlinx.serialization.Serializable

@Serializable
data class TimelineNavigationData(
    val url: String,
    val leagueDatacrunchId: String,
    val sportType: Sport,
    val eventId: String,
    val deviceWidth: Int
): java.io.Serializable
