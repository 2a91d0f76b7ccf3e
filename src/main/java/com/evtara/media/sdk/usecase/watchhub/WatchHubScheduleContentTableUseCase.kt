/*
 * Declares the source of schedule content table data for a live schedule page, driven by flows of
 * selected channels, sport key and search text over a fixed time range.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import kotlin.ranges.ClosedRange
import kotlinx.coroutines.flow.Flow

@Instrumented
interface WatchHubScheduleContentTableUseCase {

    /**
     * The default for now is evaluated at each call that omits it.
     */
    fun getViewData(
        liveSchedulePage: LiveSchedulePage,
        selectedChannels: Flow<List<LiveSchedulePage.ChannelConfiguration>>,
        selectedSportKey: Flow<String>,
        timeRange: ClosedRange<DateTimeTz>,
        searchText: Flow<String>,
        now: DateTimeTz = DateTimeTz.nowLocal(),
    ): Flow<DataState<WatchHubScheduleContentTableViewData, Throwable>>

    val pendingViewData: WatchHubScheduleContentTableWithItemsViewData
}
