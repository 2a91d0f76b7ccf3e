/*
 * Contract for the filter bottom sheet: the filter state, a loading view, close, apply and reset
 * buttons, a title, and a dismissal hook.
 */
package com.evtara.media.sdk.viewmodel.statistics.filter

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StatisticsFilterBottomSheetViewModel :
    ViewModel {
    val filter: StatisticsFilterViewModel

    val loading: ViewModel
    val close: ButtonViewModel
    val apply: ButtonViewModel
    val resetFilter: ButtonViewModel
    val title: LabelViewModel
    /**
     * For a swipe or outside-tap dismissal.
     */
    fun onDismiss()
}
