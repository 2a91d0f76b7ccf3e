/*
 * Contract for one password-rule row: a status icon and a title label, with list identity
 * inherited from ListItemViewModel.
 */
package com.evtara.media.um.viewmodel.password

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UmPasswordRuleViewModel : ListItemViewModel {

    val icon: ImageViewModel
    val title: LabelViewModel
}
