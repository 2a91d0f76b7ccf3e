package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.LiveScheduleWatchHubWidget
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData.LiveScheduleWidgetViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.koin.core.annotation.Single

@Single
@Instrumented
class LiveScheduleWidgetUseCaseImpl : LiveScheduleWidgetUseCase {

    override fun getLiveScheduleWidgetViewData(
        liveScheduleWatchHubWidget: LiveScheduleWatchHubWidget,
        index: Int
    ): Flow<DataState<WatchHubWidgetViewData, Throwable>> {
        // Emits one value and completes, without reading configuration. A null title becomes an
        // empty string; so do a null subtitle and deep link, which the widget shows and opens as text.
        return flowOf(
            LiveScheduleWidgetViewData(
                id = LiveScheduleWidgetViewData.createId(index),
                title = liveScheduleWatchHubWidget.title.orEmpty(),
                subtitle = liveScheduleWatchHubWidget.subtitle.orEmpty(),
                deepLink = liveScheduleWatchHubWidget.deepLink.orEmpty()
            ).getDataStateValue()
        )
    }
}
