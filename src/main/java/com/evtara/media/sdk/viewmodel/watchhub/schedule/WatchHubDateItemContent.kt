/*
 * Holds the day-of-week and short date strings shown by one date item in the schedule.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

data class WatchHubDateItemContent(
    val dayOfWeek: String,
    val dateShort: String,
) : VMDContent
