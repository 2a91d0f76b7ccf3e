/*
 * Builds the error state of account linking from a UMAccountLinkingViewData.Error: a fixed failure
 * icon, an uppercased title, a description followed by the error code, and two text buttons. Each
 * button is configured in the block given to its factory. That block gives the button an action
 * built from the matching next step and hides the button when its text is missing. The listener
 * and user-action flow are only handed on to those built actions.
 */
package com.evtara.media.sdk.viewmodel.account.linking

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.account.UMAccountLinkingViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class AccountLinkingStateErrorViewModelImpl(
    accountLinkingViewData: UMAccountLinkingViewData.Error,
    accountLinkingListener: AccountLinkingListener,
    coroutineScope: CoroutineScope,
    userActionFlow: MutableStateFlow<AccountLinkingViewModel.UserAction>
) : VMDViewModelImpl(coroutineScope), AccountLinkingViewModel.StateViewModel.Error {

    override val titleIcon: VMDImageViewModel = VMDComponents.Image.local(ZenvaZoImageResources.BIG_RED_FAILED_CHECK, coroutineScope)
    /**
     * Locale.ROOT makes the uppercasing the same on every device locale, so a lowercase i never
     * becomes a dotted capital under a Turkish locale.
     */
    override val title: VMDTextViewModel = VMDComponents.Text.withContent(accountLinkingViewData.title.uppercase(Locale.ROOT), coroutineScope)
    /**
     * The code is appended after a single space: description "Linking failed" with code "E42"
     * gives "Linking failed E42".
     */
    override val description: VMDTextViewModel = VMDComponents.Text.withContent("${accountLinkingViewData.description} ${accountLinkingViewData.code}", coroutineScope)
    /**
     * A missing continue text becomes an empty label. The trailing block receives the button
     * implementation as this and passes it to configureContinueButton.
     */
    override val continueFlowButton: VMDButtonViewModel<VMDTextContent> =
        VMDComponents.Button.withText(accountLinkingViewData.continueButtonText?.uppercase(Locale.ROOT).orEmpty(), coroutineScope) {
            configureContinueButton(accountLinkingViewData, accountLinkingListener, userActionFlow, this)
        }
    override val stopFlowButton: VMDButtonViewModel<VMDTextContent> =
        VMDComponents.Button.withText(accountLinkingViewData.stopButtonText?.uppercase(Locale.ROOT).orEmpty(), coroutineScope) {
            configureStopButton(accountLinkingViewData, accountLinkingListener, userActionFlow, this)
        }

    private fun configureContinueButton(
        accountLinkingViewData: UMAccountLinkingViewData.Error,
        accountLinkingListener: AccountLinkingListener,
        userActionFlow: MutableStateFlow<AccountLinkingViewModel.UserAction>,
        vmdButtonViewModelImpl: VMDButtonViewModelImpl<VMDTextContent>
    ) {
        // With no next step, the fallback lambda gives an action that does nothing, so a button
        // that has text but no step stays visible yet inert.
        val action = accountLinkingViewData.nextStepToContinue?.buildAction(accountLinkingListener, null, userActionFlow) ?: {
            /* NoOp */
        }
        vmdButtonViewModelImpl.setAction(action)
        // Visibility tests the raw text, not the uppercased label, so a null or empty
        // continueButtonText hides the button whatever its action.
        vmdButtonViewModelImpl.isHidden = accountLinkingViewData.continueButtonText.isNullOrEmpty()
    }

    private fun configureStopButton(
        accountLinkingViewData: UMAccountLinkingViewData.Error,
        accountLinkingListener: AccountLinkingListener,
        userActionFlow: MutableStateFlow<AccountLinkingViewModel.UserAction>,
        vmdButtonViewModelImpl: VMDButtonViewModelImpl<VMDTextContent>
    ) {
        // Mirrors the continue button with nextStepToStop and stopButtonText. The same do-nothing
        // fallback and hiding rule apply.
        val action = accountLinkingViewData.nextStepToStop?.buildAction(accountLinkingListener, null, userActionFlow) ?: {
            /* NoOp */
        }
        vmdButtonViewModelImpl.setAction(action)
        vmdButtonViewModelImpl.isHidden = accountLinkingViewData.stopButtonText.isNullOrEmpty()
    }
}
