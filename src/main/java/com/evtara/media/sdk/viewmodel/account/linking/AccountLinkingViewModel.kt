/*
 * Declares what the account-linking screen exposes to its view: an app bar, a legal footer and a
 * state view model whose subtypes Success, Pending and Error describe each stage, plus entry
 * points for back presses and token updates.
 */
package com.evtara.media.sdk.viewmodel.account.linking

import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.um.model.Token
import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AccountLinkingViewModel : VMDViewModel {

    /**
     * stateViewModel is typed as this base, so a view must check which subtype it holds before
     * reading its members.
     */
    interface StateViewModel : VMDViewModel {

        interface Success: StateViewModel {
            val titleIcon: VMDImageViewModel
            val title: VMDTextViewModel
            val description: VMDTextViewModel
            val subscriptionLabel: VMDTextViewModel
            val subscriptionLogos: List<VMDImageViewModel>
            val noSubscriptionText: VMDTextViewModel
            val noSubscriptionIcon: VMDImageViewModel
            val continueButton: VMDButtonViewModel<VMDTextContent>
        }

        /**
         * Pending declares no members, so a pending state offers nothing beyond the base view
         * model.
         */
        interface Pending: StateViewModel

        /**
         * Unlike Success, Error gives the user a choice between continuing and stopping the flow.
         */
        interface Error: StateViewModel {
            val title: VMDTextViewModel
            val description: VMDTextViewModel
            val titleIcon: VMDImageViewModel
            val continueFlowButton: VMDButtonViewModel<VMDTextContent>
            val stopFlowButton: VMDButtonViewModel<VMDTextContent>
        }
    }

    enum class UserAction {
        LINK_ACCOUNT,
        RETRY_LINK_ACCOUNT,
        KEEP_PREVIOUS_TOKEN,
        REPLACE_TOKEN,
        TRANSFER_BDU_ACCOUNT;
    }

    val topAppBarContent: TopAppBarContent
    val legalFooterViewModel: UmLegalFooterViewModel
    val stateViewModel: StateViewModel

    fun onBackPressed()
    fun canUpdateToken(): Boolean
    fun updateToken(token: Token.Value)
}
