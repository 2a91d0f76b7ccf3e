/*
 * Declares what the notification preferences screen exposes to its view: a nav bar, a list of
 * toggle view models labelled with title and description content, and a flow of snackbar messages.
 */
package com.zenvazo.grandpool.viewmodel.moresection.notifications

import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPManageNotificationPreferencesViewModel : VMDLifecycleViewModel {
    val navBar: GPNavBarViewModel
    val toggles: VMDListViewModel<GPNotificationToggleViewModel<GPNotificationToggleContent>>

    val snackBar: VMDFlow<VMDSnackbarViewData>
}
