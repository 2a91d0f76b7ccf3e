/*
 * Declares how an icon rotator widget, together with its index and tab name, becomes a stream of
 * data states holding WatchHubWidgetViewData or a Throwable.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.IconRotatorWatchHubWidget
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface IconRotatorWidgetUseCase {
    fun getIconRotatorViewData(
        iconRotatorWidget: IconRotatorWatchHubWidget,
        index: Int,
        tabName: String
    ): Flow<DataState<WatchHubWidgetViewData, Throwable>>
}
