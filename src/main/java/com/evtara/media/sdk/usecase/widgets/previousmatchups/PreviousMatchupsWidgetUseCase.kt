/*
 * Declares how the previous matchups widget's view data is built from a fetched response, the
 * widget configuration and the user's tab, page and logo choices, and how a response is checked
 * for content worth showing.
 */
package com.evtara.media.sdk.usecase.widgets.previousmatchups

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.widgets.PreviousMatchupsConfiguration
import com.evtara.media.sdk.model.nextgensports.response.NextGenPreviousMatchupsResponse
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.PreviousMatchupsWidgetViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PreviousMatchupsWidgetUseCase {
    /**
     * The response comes wrapped in a DataState, so an implementation sees the pending or error
     * state as well as any data.
     */
    fun createPreviousMatchupsWidgetViewData(
        widgetId: String,
        previousMatchupsResponse: DataState<NextGenPreviousMatchupsResponse, Throwable>,
        previousMatchupsConfiguration: PreviousMatchupsConfiguration,
        selectedTabId: String,
        selectedPageIndex: Int,
        logoType: LogoType,
    ): PreviousMatchupsWidgetViewData

    fun isContentValid(previousMatchupsResponse: NextGenPreviousMatchupsResponse?): Boolean
}
