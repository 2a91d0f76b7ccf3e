package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerNewsReportResponse
import com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal interface PlayerNewsReportWidgetUseCase {
    fun isContentValid(data: NextGenPlayerNewsReportResponse?): Boolean

    /**
     * toggledSections are the sections the user opened; the view model and the implementation read it as a Set.
     */
    fun getNewsReportData(
        data: NextGenPlayerNewsReportResponse?,
        toggledSections: Set<String>
    ): PlayerNewsReportData
}
