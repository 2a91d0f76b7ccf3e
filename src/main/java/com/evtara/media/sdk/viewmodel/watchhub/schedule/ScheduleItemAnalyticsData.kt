/*
 * Carries the broadcast channel and video title that go along with a tapped schedule item.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule

data class ScheduleItemAnalyticsData(
    val broadcastChannel: String,
    val videoTitle: String,
)
