/*
 * Describes the rules and information screen: a nav bar, a list of item rows, a stream of snackbar
 * messages, and a way for rows to ask for the email unsupported error.
 */
package com.zenvazo.grandpool.viewmodel.moresection.rulesInfo

import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPRulesInfoViewModel : VMDLifecycleViewModel {
    val navBar: GPNavBarViewModel
    val items: VMDListViewModel<GPRulesInfoItemViewModel>
    val snackBar: VMDFlow<VMDSnackbarViewData>

    fun presentEmailUnsupportedError()
}
