/*
 * Declares how a live-schedule widget and its page position become a flow of widget view data
 * wrapped in DataState, with Throwable as the error type.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.LiveScheduleWatchHubWidget
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface LiveScheduleWidgetUseCase {
    fun getLiveScheduleWidgetViewData(
        liveScheduleWatchHubWidget: LiveScheduleWatchHubWidget,
        index: Int
    ): Flow<DataState<WatchHubWidgetViewData, Throwable>>
}
