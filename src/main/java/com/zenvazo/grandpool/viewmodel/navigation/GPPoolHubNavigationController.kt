/*
 * Declares the pool-hub navigation API by joining the generic route controller for pool-hub routes
 * with the root delegate and adding one entry per pool-hub screen. Options parameters default to
 * null, so callers may leave them out.
 */
package com.zenvazo.grandpool.viewmodel.navigation

import com.zenvazo.grandpool.viewmodel.dialog.GPDialogData
import com.zenvazo.grandpool.viewmodel.root.GPRootNavigationDelegate
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationController
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPPoolHubNavigationController : VMDNavigationController<GPPoolHubNavigationRoute>,
    GPRootNavigationDelegate {
    fun navigateToCreateGroup(options: VMDNavigationOptions? = null)
    /**
     * Unlike the other pool-hub entries, this one accepts no navigation options.
     */
    fun navigateToDialog(dialogData: GPDialogData)
    fun navigateToGroup(id: Int, options: VMDNavigationOptions? = null)
    fun navigateToPoolerProfile(id: Int, options: VMDNavigationOptions? = null)
}
