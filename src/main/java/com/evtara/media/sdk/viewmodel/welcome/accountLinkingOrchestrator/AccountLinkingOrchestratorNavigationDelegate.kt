/*
 * Receives the navigation requests that AccountLinkingOrchestrator forwards or makes itself, on
 * top of the VMDNavigationDelegate contract. The orchestrator holds it in a nullable field, so
 * nothing reaches an implementation until it is assigned. String parameters are serialized
 * navigation data, such as the account-linking JSON encoded through JsonParserFactory.navigation.
 */
package com.evtara.media.sdk.viewmodel.welcome.accountLinkingOrchestrator

import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsNavigationData
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeNavigationData
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AccountLinkingOrchestratorNavigationDelegate : VMDNavigationDelegate {

    fun navigateToAccountWelcomeScreen(navigationData: AccountWelcomeNavigationData)
    fun navigateToBDULoginScreen(serializedData: String)
    fun navigateToBDUProvidersSignInScreen(serializedData: String)
    fun navigateToDTCSignInScreen(serializedData: String)
    fun navigateToDtcPlanList(serializedData: String)
    fun navigateToDtcPlanSelection(serializedData: String)
    fun navigateToAccountLinking(serializedData: String)
    fun navigateToManageSubscriptionsScreen(manageSubscriptionsNavigationData: ManageSubscriptionsNavigationData)
    fun navigateToIAPPlanChangeScreen(iapListNavigationData: IAPListNavigationData?)
    /**
     * Called by the orchestrator when linking is disabled, when the token already has a missing
     * entitlement, or when the next playback screen is Play or ContactProviders.
     */
    fun finishFlow()
    fun navigateBack()
}
