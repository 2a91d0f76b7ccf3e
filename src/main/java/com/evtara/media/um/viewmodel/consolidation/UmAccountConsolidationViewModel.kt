/*
 * View model contract for the consolidation screen: a password-creation field plus title and
 * description labels.
 */
package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.viewmodel.password.UmPasswordViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UmAccountConsolidationViewModel : ViewModel {
    val createPassword: UmPasswordViewModel
    val description: LabelViewModel
    val title: LabelViewModel
}
