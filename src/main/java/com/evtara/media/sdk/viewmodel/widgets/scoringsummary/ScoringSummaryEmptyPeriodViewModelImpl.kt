/*
 * Builds the placeholder row for a period that has no entries, labelled with the configured
 * emptyPeriodLabel, or with an empty string when that label is null.
 */
package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

import com.evtara.media.sdk.model.configuration.sports.widgets.PerPeriodWidgetConfiguration
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScoringSummaryEmptyPeriodViewModelImpl(periodId: String, widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration) :
    MutableRawValueLabelViewModel(
        rawText = widgetConfiguration.emptyPeriodLabel ?: ""
    ),
    ScoringSummaryEmptyPeriodViewModel {

    /**
     * The suffix keeps this id apart from the header and title rows built from the same period id.
     */
    private var emptyPeriodId: String = periodId + "empty"

    override var comparableId: String
        get() = emptyPeriodId
        set(value) {
            emptyPeriodId = value
        }
}
