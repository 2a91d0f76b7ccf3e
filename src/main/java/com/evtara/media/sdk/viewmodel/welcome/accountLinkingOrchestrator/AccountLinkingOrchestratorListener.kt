/*
 * Defines the calls the account-linking screens make to record an intent and request navigation.
 * AccountLinkingOrchestrator implements each one by storing the intent or forwarding to its
 * navigation delegate, so string parameters pass through as already serialized navigation data.
 */
package com.evtara.media.sdk.viewmodel.welcome.accountLinkingOrchestrator

import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsNavigationData
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AccountLinkingOrchestratorListener {

    /**
     * The stored value only matters when tokenReceived runs later.
     */
    fun setIntent(value: AccountLinkingOrchestrator.Intent)

    fun navigateToAccountWelcomeScreen(navigationData: AccountWelcomeNavigationData)
    fun navigateToBDULoginScreen(serializedData: String)
    fun navigateToBDUProvidersSignInScreen(serializedData: String)
    fun navigateToDTCSignInScreen(serializedData: String)
    fun navigateToDTCPlanList(serializedData: String)
    fun navigateToDTCPlanSelection(serializedData: String)
    fun navigateToAccountLinking(serializedData: String)
    /**
     * The null default lets callers omit the plan list data.
     */
    fun navigateToIAPPlanChangeScreen(iapListNavigationData: IAPListNavigationData? = null)
    fun navigateToManageSubscriptionsScreen(manageSubscriptionsNavigationData: ManageSubscriptionsNavigationData)
    fun navigateBack()
}
