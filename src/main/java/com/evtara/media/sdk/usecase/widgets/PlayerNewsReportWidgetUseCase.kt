package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerNewsReportResponse
import com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal interface PlayerNewsReportWidgetUseCase {
    fun isContentValid(data: NextGenPlayerNewsReportResponse?): Boolean

    /**
     * toggledSections is a MutableSet, so an implementation can change the caller's own set.
     */
    fun getNewsReportData(
        data: NextGenPlayerNewsReportResponse?,
        toggledSections: MutableSet<String>
    ): PlayerNewsReportData
}
