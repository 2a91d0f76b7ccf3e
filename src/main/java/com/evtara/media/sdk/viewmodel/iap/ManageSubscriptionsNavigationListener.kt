/*
 * Listener contract for manage-subscription view models, extending account-linking callbacks with
 * BDU dialog, store-plan and generic dialog navigation.
 */
package com.evtara.media.sdk.viewmodel.iap

import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogDialogNavigationData
import com.evtara.media.sdk.viewmodel.welcome.accountLinkingOrchestrator.AccountLinkingOrchestratorListener

/**
 * Navigation listener for Manage Subscriptions related view models
 */
interface ManageSubscriptionsNavigationListener: AccountLinkingOrchestratorListener {
    /**
     * Receives typed navigation data, unlike the string passed to
     * ManageIAPPlansNavigationDelegate.navigateToManageBDUDialog.
     */
    fun navigateToManageBDUDialog(navigationData: ManageBDUDialogDialogNavigationData)
    fun navigateToStorePlan()
    fun showDialog(serializedData : String)
}
