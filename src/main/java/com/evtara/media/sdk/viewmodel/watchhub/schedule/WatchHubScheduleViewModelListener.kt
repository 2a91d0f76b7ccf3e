/*
 * Callbacks the schedule screen raises to open the calendar, report a tapped item and go back.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule

import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import korlibs.time.Date

interface WatchHubScheduleViewModelListener {

    fun navigateToCalendar(selectedDate: Date, availableDates: List<Date>)
    /**
     * The analytics data is optional and defaults to null.
     */
    fun onItemTapped(
        videoPlayerPageNavigationData: DefaultVideoPlayerPageNavigationData,
        scheduleItemAnalyticsData: ScheduleItemAnalyticsData? = null,
    )

    fun onBackPressed()
}
