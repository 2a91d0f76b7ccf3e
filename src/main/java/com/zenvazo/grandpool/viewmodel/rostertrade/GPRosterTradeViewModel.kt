/*
 * Defines the roster trade screen view model, which exposes a submit button, a general content
 * view model, a nav bar and a stream of snackbar data. Screen lifecycle and navigation-result
 * handling come from the two inherited interfaces.
 */
package com.zenvazo.grandpool.viewmodel.rostertrade

import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResultHandler
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface GPRosterTradeViewModel : VMDLifecycleViewModel, VMDNavigationResultHandler {
    val submitButton: VMDButtonViewModel<VMDContent>
    val content: VMDViewModel
    val navBar: GPNavBarViewModel
    /**
     * Exposed as a flow, so each snackbar to show arrives as a new emission.
     */
    val snackBar: VMDFlow<VMDSnackbarViewData>
}
