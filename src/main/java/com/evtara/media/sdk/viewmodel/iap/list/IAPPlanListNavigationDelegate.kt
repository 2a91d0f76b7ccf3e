/*
 * Navigation targets the plan list controller forwards to, alongside BaseNavigationDelegate's
 * members, including the navigateBack the controller calls.
 */
package com.evtara.media.sdk.viewmodel.iap.list

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate

public interface IAPPlanListNavigationDelegate : BaseNavigationDelegate {
    public fun navigateToAvailablePlans()
    public fun navigateToStorePlan()
    public fun navigateToCreateAccount(serializedData: String)
}
