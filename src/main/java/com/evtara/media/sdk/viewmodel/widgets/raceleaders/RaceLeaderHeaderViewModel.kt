/*
 * Declares the header row of the race leaders list, with one label for each column: position,
 * driver, lap and total.
 */
package com.evtara.media.sdk.viewmodel.widgets.raceleaders

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface RaceLeaderHeaderViewModel : ListItemViewModel {
    val position: LabelViewModel
    val driver: LabelViewModel
    val lap: LabelViewModel
    val total: LabelViewModel
}
