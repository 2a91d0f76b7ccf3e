package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.dralanor.trikot.datasources.DataState
import korlibs.time.Date
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.Flow

/**
 * What the live grid of the watch hub's schedule shows: the half-hour labels of a day, and each live channel with
 * its programs of that day.
 */
interface WatchHubScheduleLiveGridUseCase {
    fun getTimes(date: Date): List<String>

    fun getLiveScheduleForDate(
        liveCollectionUrl: String?,
        channels: List<LiveSchedulePage.ChannelConfiguration>,
        date: Date,
        dateTime: DateTimeTz,
    ): Flow<DataState<List<ScheduleLiveChannel>, Throwable>>
}
