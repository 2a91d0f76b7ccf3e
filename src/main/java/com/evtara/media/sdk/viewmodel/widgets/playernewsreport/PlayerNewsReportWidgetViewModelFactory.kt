/*
 * Builds the row view models for a report's items; the footer also needs the widget id and
 * listener so its arrow can report collapse taps.
 */
package com.evtara.media.sdk.viewmodel.widgets.playernewsreport

import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener

interface PlayerNewsReportWidgetViewModelFactory {
    fun createHeaderViewModel(text: String): PlayerNewsReportHeaderViewModel
    fun createBodyViewModel(text: String): PlayerNewsReportBodyViewModel
    fun createFooter(
        isToggled: Boolean,
        widgetId: String,
        internalListener: WidgetsInternalListener
    ): PlayerNewsReportFooterViewModel
}
