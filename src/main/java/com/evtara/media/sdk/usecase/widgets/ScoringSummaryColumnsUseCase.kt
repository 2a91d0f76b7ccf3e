/*
 * Declares how one scoring summary play becomes the column data of its row, and whether a sport's
 * per-period configuration shows the first column.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.sports.widgets.PerPeriodWidgetConfiguration
import com.evtara.media.sdk.model.datacrunch.response.SealedScoringSummaryPlay
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ScoringSummaryColumnsUseCase {
    /**
     * The result's texts are never null, so parts a play lacks can come back as empty strings.
     */
    fun createColumnsData(
        leagueDatacrunchId: String,
        playData: SealedScoringSummaryPlay,
        titleInCaps: Boolean,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration
    ): ScoringSummaryColumnsData

    fun shouldDisplayFirstColumn(widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration): Boolean
}
