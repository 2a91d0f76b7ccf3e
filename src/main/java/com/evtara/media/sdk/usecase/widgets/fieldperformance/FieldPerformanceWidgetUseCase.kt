/*
 * Declares how a golf course response, wrapped in a data state, becomes field performance widget
 * content: a check that the content is worth showing, the view data for a selected hole and tab,
 * and the widget header.
 */
package com.evtara.media.sdk.usecase.widgets.fieldperformance

import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.nextgensports.response.NextGenGolfCourseResponse
import com.dralanor.trikot.datasources.DataState

interface FieldPerformanceWidgetUseCase {
    fun isContentValid(data: DataState<NextGenGolfCourseResponse, Throwable>): Boolean
    fun buildViewData(
        dataState: DataState<NextGenGolfCourseResponse, Throwable>,
        selectedTab: String?,
        selectedPickerId: String?,
    ): FieldPerformanceWidgetViewData

    fun buildHeader(
        data: NextGenGolfCourseResponse?,
        header: Widget.Header?
    ): Widget.Header?
}
