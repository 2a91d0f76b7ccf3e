/*
 * Holds two serializable integer day counts, past and future, for schedule navigation.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule

import kotlinx.serialization.Serializable

@Serializable
data class WatchHubScheduleNavigationData(
    val daysInPast: Int,
    val daysInFuture: Int,
)
