/*
 * Creates the account-linking view model through the factory from the navigation data and
 * registers itself as its listener. It forwards navigation requests to the navigation delegate and
 * pushes received tokens into the view model.
 */
package com.evtara.media.sdk.viewmodel.account.linking

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModelController
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.um.model.Token

class AccountLinkingViewModelController(
    viewModelFactory: VMDViewModelFactory,
    accountLinkingNavigationData: AccountLinkingNavigationData
) : BaseDeclarativeViewModelController<AccountLinkingViewModel, AccountLinkingNavigationDelegate>(), AccountLinkingListener, AccountLinkingFlowAware {
    /**
     * Passing this as the listener routes the view model's navigation and token callbacks back
     * here; the view model runs in the controller's viewModelScope.
     */
    override val viewModel = viewModelFactory.createAccountLinkingViewModel(
        coroutineScope = viewModelScope,
        linkedToken = accountLinkingNavigationData.linkedToken,
        entitlements = accountLinkingNavigationData.entitlements,
        linkingType = accountLinkingNavigationData.type,
        accountLinkingListener = this
    )

    /**
     * Each navigation call uses a safe call, so requests made while no delegate is set are
     * dropped.
     */
    override fun navigateBack(linkingSuccess: Boolean, token: Token.Value?) {
        navigationDelegate?.navigateBack(linkingSuccess, token)
    }

    /**
     * Only an AccountLinkingViewModelImpl has tokenFlow; with any other implementation the cast
     * yields null and the token is ignored.
     */
    override fun tokenReceived(token: Token.Value) {
        (viewModel as? AccountLinkingViewModelImpl)?.tokenFlow?.value = token
    }

    override fun navigateToBduProviders(serializedData: String) {
        navigationDelegate?.navigateToBduProviders(serializedData)
    }

    override fun navigateToWebUrl(url: String) {
        navigationDelegate?.navigateToWebUrl(url)
    }

    override fun navigateToDtcLogin(serializedData: String) {
        navigationDelegate?.navigateToDtcLogin(serializedData)
    }

    override fun navigateToPlanSelection(serializedData: String) {
        navigationDelegate?.navigateToPlanSelection(serializedData)
    }

    override fun finishFlow() {
        // Nothing to do here.
    }
}
