/*
 * Declares the labels of one over/under odds row: a row title plus its over, under and total
 * values.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface OverUnderOddsViewModel : ViewModel {

    val title: LabelViewModel
    val overValue: LabelViewModel
    val underValue: LabelViewModel
    val totalValue: LabelViewModel
}
