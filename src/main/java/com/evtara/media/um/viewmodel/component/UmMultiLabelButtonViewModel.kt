/*
 * Contract for a view model holding two independent labels, firstLabel and secondLabel, each its
 * own LabelViewModel.
 */
package com.evtara.media.um.viewmodel.component

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UmMultiLabelButtonViewModel : ViewModel {
    val firstLabel: LabelViewModel
    val secondLabel: LabelViewModel
}
