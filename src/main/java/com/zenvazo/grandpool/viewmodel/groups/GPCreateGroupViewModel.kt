/*
 * Declares the view-model contract for a screen that creates a group: a name entry field, a
 * public/private toggle, a thumbnail text, a create action, a nav bar and a stream of snackbar
 * messages. It extends both the lifecycle view-model type and the navigation-result handler, so an
 * implementation must also react to results returned from screens it navigates to.
 */
package com.zenvazo.grandpool.viewmodel.groups

import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextPairContent
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResultHandler
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPCreateGroupViewModel : VMDLifecycleViewModel, VMDNavigationResultHandler {
    /**
     * Unlike the other members, which are single component view models, this is a flow, so
     * snackbar messages arrive over time rather than being held as one fixed value.
     */
    val snackBar: VMDFlow<VMDSnackbarViewData>
    val thumbnail: VMDTextViewModel
    val nameField: VMDTextFieldViewModel
    /**
     * The toggle's content is a text pair, so its label carries two texts instead of one.
     */
    val publicToggle: VMDToggleViewModel<VMDTextPairContent>
    val createButton: VMDButtonViewModel<VMDContent>
    val navBar: GPNavBarViewModel
}
