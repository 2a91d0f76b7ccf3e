/*
 * Contract for the compact filter summary: a title, a stream counting active filters, and a button
 * to open the filter sheet.
 */
package com.evtara.media.sdk.viewmodel.statistics.filter

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface StatisticsFilterSummaryViewModel :
    ViewModel {
    val title: LabelViewModel
    val activeFiltersCount: Publisher<Int>
    val openFilters: ButtonViewModel
}
