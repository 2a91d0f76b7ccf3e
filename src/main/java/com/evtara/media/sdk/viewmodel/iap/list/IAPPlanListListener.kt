/*
 * Callbacks a plan list view model calls to ask for navigation; account creation receives
 * serialized data.
 */
package com.evtara.media.sdk.viewmodel.iap.list

public interface IAPPlanListListener {
    public fun navigateToAvailablePlans()
    public fun navigateToStorePlan()
    public fun navigateToCreateAccount(serializedData: String)
}
