/*
 * Navigation contract for managing IAP plans, adding a manage-BDU dialog route and a store-plan
 * route to the base and account-linking delegates.
 */
package com.evtara.media.sdk.viewmodel.iap

import com.evtara.media.sdk.viewmodel.common.BaseVMDNavigationDelegate
import com.evtara.media.sdk.viewmodel.welcome.accountLinkingOrchestrator.AccountLinkingOrchestratorNavigationDelegate

/**
 * Navigation delegate interface for managing IAP plans
 */

interface ManageIAPPlansNavigationDelegate : BaseVMDNavigationDelegate, AccountLinkingOrchestratorNavigationDelegate {
    /**
     * The dialog data arrives already serialized as a string.
     */
    fun navigateToManageBDUDialog(serializedData : String)
    fun navigateToStorePlan()
}
