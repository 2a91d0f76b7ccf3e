/*
 * Contract for a single pool hub tab. Each tab is a navigation host over pool hub routes with its
 * own controller, and it exposes a title and a snackbar stream. It also receives separate
 * callbacks for tab selection events, alongside the lifecycle callbacks it inherits.
 */
package com.zenvazo.grandpool.viewmodel.poolhub

import com.zenvazo.grandpool.viewmodel.common.GPNavStackItem
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationController
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationRoute
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationHostViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPPoolHubTabViewModel : VMDLifecycleViewModel, GPNavStackItem, VMDNavigationHostViewModel<GPPoolHubNavigationRoute>, GPPoolHubNavigationDelegate {

    val title: VMDTextViewModel
    /**
     * This narrows the inherited controller type, so callers can use pool hub specific navigation
     * without casting.
     */
    override val navigationController: GPPoolHubNavigationController
    /**
     * Implementations decide what is emitted here. The base class forwards from a
     * private-by-convention shared flow.
     */
    val snackBar: VMDFlow<VMDSnackbarViewData>

    /**
     * Three separate callbacks let an implementation treat a first selection, a later selection
     * and a reselection of the current tab differently.
     */
    fun onTabSelectedFirst()

    fun onTabSelectedSubsequent()

    fun onTabReselected()
}
