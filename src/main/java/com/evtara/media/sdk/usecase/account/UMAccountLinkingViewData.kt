/*
 * Models what an account-linking screen can show (pending, success or error) and turns each
 * follow-up step into a click handler. Success and Error carry NextStep values, and buildAction
 * maps a step to a lambda that does nothing until invoked. Navigation steps encode their
 * navigation data as JSON with the userManagement parser and pass it to the
 * AccountLinkingListener. Token, retry and transfer steps instead write a UserAction into the
 * MutableStateFlow the caller supplies.
 */
package com.evtara.media.sdk.usecase.account

import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingListener
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingViewModel
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.um.bdu.BduLoginProvidersNavigationData
import com.evtara.media.um.dtc.login.portal.DTCLoginPortalOptions
import com.evtara.media.um.dtc.login.portal.UMDTCLoginPortalNavigationData
import com.evtara.media.um.dtc.subscribe.CreateAccountOptions
import com.evtara.media.um.model.Token
import kotlinx.coroutines.flow.MutableStateFlow

sealed interface UMAccountLinkingViewData {
    data object Pending : UMAccountLinkingViewData

    /**
     * The token travels with the success state so a caller can hand it to buildAction, where
     * NavigateBack and Retry forward it to the listener.
     */
    data class Success(
        val title: String,
        val description: String,
        val entitlements: List<String>,
        val buttonText: String,
        val nextStep: NextStep,
        val token: Token.Value,
    ) : UMAccountLinkingViewData

    sealed interface NextStep {
        data class NavigateToPlanSelection(
            val filterEntitlements: List<String>? = null,
        ) : NextStep

        data object NavigateToDTCLogin : NextStep

        data object NavigateToBDULogin : NextStep

        data object NavigateBack : NextStep

        data object ReplaceToken : NextStep

        data object KeepPreviousToken : NextStep

        data object Retry : NextStep

        data object TransferBDUAccount : NextStep

        /**
         * The when is exhaustive over the sealed subtypes, so adding a NextStep forces a new
         * branch here. Each branch only builds a lambda, so navigation and flow writes happen on
         * click, not at build time. With a null userActionFlow, ReplaceToken, KeepPreviousToken
         * and TransferBDUAccount become no-ops, and Retry navigates back instead.
         */
        fun buildAction(
            accountLinkingListener: AccountLinkingListener,
            token: Token.Value? = null,
            userActionFlow: MutableStateFlow<AccountLinkingViewModel.UserAction>? = null,
        ): () -> Unit {
            return when (this) {
                is NavigateToPlanSelection -> ({ openPlanSelection(accountLinkingListener, this) })
                is NavigateToDTCLogin -> ({ openDtcLogin(accountLinkingListener) })
                is NavigateToBDULogin -> ({ openBduProviders(accountLinkingListener) })
                is NavigateBack -> ({ goBack(accountLinkingListener, token) })
                is ReplaceToken -> ({ replaceToken(userActionFlow) })
                is KeepPreviousToken -> ({ keepPreviousToken(userActionFlow) })
                is Retry -> ({ retryOrNavigateBack(userActionFlow, accountLinkingListener, token) })
                is TransferBDUAccount -> ({ transferBduAccount(userActionFlow) })
            }
        }

        private fun replaceToken(userActionFlow: MutableStateFlow<AccountLinkingViewModel.UserAction>?) {
            userActionFlow?.let {
                it.value = AccountLinkingViewModel.UserAction.REPLACE_TOKEN
            }
        }

        private fun keepPreviousToken(userActionFlow: MutableStateFlow<AccountLinkingViewModel.UserAction>?) {
            userActionFlow?.let {
                it.value = AccountLinkingViewModel.UserAction.KEEP_PREVIOUS_TOKEN
            }
        }

        private fun retryOrNavigateBack(
            userActionFlow: MutableStateFlow<AccountLinkingViewModel.UserAction>?,
            accountLinkingListener: AccountLinkingListener,
            token: Token.Value?,
        ) {
            // The let block ends in an assignment, so it yields Unit, which is non-null; the run
            // fallback therefore runs only when the flow itself is null, calling navigateBack with
            // false and the given token.
            userActionFlow?.let {
                it.value = AccountLinkingViewModel.UserAction.RETRY_LINK_ACCOUNT
            } ?: run {
                accountLinkingListener.navigateBack(false, token)
            }
        }

        private fun transferBduAccount(userActionFlow: MutableStateFlow<AccountLinkingViewModel.UserAction>?) {
            userActionFlow?.let {
                it.value = AccountLinkingViewModel.UserAction.TRANSFER_BDU_ACCOUNT
            }
        }

        private fun openPlanSelection(
            accountLinkingListener: AccountLinkingListener,
            nextStep: NextStep,
        ) {
            // The cast works because buildAction passes this only from the NavigateToPlanSelection
            // branch; any other NextStep here would throw ClassCastException. Plan selection
            // always asks for the PERSIST_TOKEN create-account option.
            val navData = JsonParserFactory.userManagement.encodeToString(
                IAPListNavigationData.serializer(),
                IAPListNavigationData(
                    (nextStep as NavigateToPlanSelection).toSubscriptionFilter(),
                    listOf(CreateAccountOptions.PERSIST_TOKEN),
                ),
            )
            accountLinkingListener.navigateToPlanSelection(navData)
        }

        private fun openDtcLogin(accountLinkingListener: AccountLinkingListener) {
            // The DTC login portal is always opened with the NAV_BACK_BUTTON option.
            val jsonNavData = JsonParserFactory.userManagement.encodeToString(
                UMDTCLoginPortalNavigationData.serializer(),
                UMDTCLoginPortalNavigationData(listOf(DTCLoginPortalOptions.NAV_BACK_BUTTON)),
            )
            accountLinkingListener.navigateToDtcLogin(jsonNavData)
        }

        private fun openBduProviders(accountLinkingListener: AccountLinkingListener) {
            // Unlike DTC login, the BDU provider list is opened with an empty options list.
            val jsonNavData = JsonParserFactory.userManagement.encodeToString(
                BduLoginProvidersNavigationData.serializer(),
                BduLoginProvidersNavigationData(emptyList()),
            )
            accountLinkingListener.navigateToBduProviders(jsonNavData)
        }

        private fun goBack(
            accountLinkingListener: AccountLinkingListener,
            token: Token.Value?,
        ) {
            // The first argument is true exactly when a token is present: a handler built with a
            // token calls navigateBack(true, token), one built without it calls
            // navigateBack(false, null).
            accountLinkingListener.navigateBack(token != null, token)
        }

        /**
         * A null or empty filterEntitlements yields the default OtherPlans(). For example,
         * listOf("a", "b") yields an OtherPlans keyed by ENTITLEMENTS with that same list.
         */
        private fun NavigateToPlanSelection.toSubscriptionFilter(): IAPSubscriptionFilter =
            if (filterEntitlements.isNullOrEmpty()) {
                IAPSubscriptionFilter.OtherPlans()
            } else {
                IAPSubscriptionFilter.OtherPlans(
                    IAPSubscriptionFilter.OtherPlans.FilterKey.ENTITLEMENTS,
                    filterEntitlements,
                )
            }
    }

    /**
     * Both steps and both button texts are nullable, so an error state can offer zero, one or two
     * actions; each non-null step is turned into a handler through buildAction like any other.
     */
    data class Error(
        val title: String,
        val description: String,
        val code: String,
        val nextStepToContinue: NextStep?,
        val nextStepToStop: NextStep?,
        val continueButtonText: String?,
        val stopButtonText: String?,
    ) : UMAccountLinkingViewData
}
