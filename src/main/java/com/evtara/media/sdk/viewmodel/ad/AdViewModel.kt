/*
 * Describes one ad slot for the view: where it sits, its ad unit id, its label, and whether it can
 * be shown.
 */
package com.evtara.media.sdk.viewmodel.ad

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AdViewModel : ViewModel {

    val adPosition: AdPosition

    val adSlot: String
    val adUnitId: String
    val label: LabelViewModel

    val isValid: Boolean
}
