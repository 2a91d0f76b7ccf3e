/*
 * Turns the welcome page's data state into declarative text, image and button view models, each
 * built from the shared viewData flow. Every element maps one nullable field of the latest data to
 * its content and hides itself when that field is null or empty. Taps go through the private
 * bindAction helper, which reads the current data and runs its action. Actions reach out to
 * viewActions, analyticsUseCase or the listener, and only the restore button shares the
 * loadingState flag.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewActions
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.evtara.media.sdk.viewmodel.common.withLoading
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * isLoading is a fixed constructor value, and each button reads it once while being built to set
 * isEnabled.
 */
@Instrumented
internal class AccountWelcomeDataStateViewModelImpl(
    coroutineScope: CoroutineScope,
    listener: AccountWelcomeViewModelListener,
    private val analyticsUseCase: AnalyticsUseCase,
    private val viewData: Flow<AccountWelcomeViewData>,
    private val viewActions: AccountWelcomeViewActions,
    override val isLoading: Boolean
) : VMDViewModelImpl(coroutineScope), AccountWelcomePageViewModel.DataStateViewModel {

    /**
     * Only the restore action raises this flag; it is handed to withLoading for the restore
     * button.
     */
    private val loadingState = MutableStateFlow(false)

    /**
     * A null or empty title becomes empty text and also hides the view, so no blank label is
     * shown.
     */
    override val title: VMDTextViewModel = VMDComponents.Text.withContent(viewData.map { it.title.orEmpty() }, coroutineScope) {
        bindHidden(viewData.map { it.title.isNullOrEmpty() })
    }

    override val titleBold: VMDTextViewModel = VMDComponents.Text.withContent(viewData.map { it.titleBold.orEmpty() }, coroutineScope) {
        bindHidden(viewData.map { it.titleBold.isNullOrEmpty() })
    }

    override val subscribeWarningText = VMDComponents.Text.withContent(viewData.map { it.firstButtonWarningText.orEmpty() }, coroutineScope) {
        bindHidden(viewData.map { it.firstButtonWarningText.isNullOrEmpty() })
    }

    /**
     * Visibility follows the warning text, not the logo, and a null logo falls back to
     * VMDImageResource.none.
     */
    override val subscribeWarningLogo = VMDComponents.Image.local(ZenvaZoImageResources.VIDEO_LOCK_ICON_WHITE, coroutineScope) {
        bindHidden(viewData.map { it.firstButtonWarningText.isNullOrEmpty() })
        bindImage(viewData.map { VMDImageDescriptor.Local(it.firstButtonWarningLogo ?: VMDImageResource.none) })
    }

    /**
     * The empty starting text is replaced by the bound content as soon as viewData emits.
     */
    override val subscribeButton = VMDComponents.Button.withText("", coroutineScope) {
        bindContent(viewData.map { VMDTextContent(it.firstButtonText.orEmpty()) })
        isEnabled = !isLoading
        bindHidden(viewData.map { it.firstButtonText.isNullOrEmpty() })
        bindAction(viewData.map { ActionButton(it.firstButtonText) { viewActions.firstButtonAction() } })
    }

    override val signInWarningText = VMDComponents.Text.withContent(viewData.map { it.secondButtonWarningText.orEmpty() }, coroutineScope) {
        bindHidden(viewData.map { it.secondButtonWarningText.isNullOrEmpty() })
    }

    override val signInButton = VMDComponents.Button.withText("", coroutineScope) {
        bindContent(viewData.map { VMDTextContent(it.secondButtonText.orEmpty()) })
        isEnabled = !isLoading
        bindHidden(viewData.map { it.secondButtonText.isNullOrEmpty() })
        bindAction(viewData.map { ActionButton(it.secondButtonText) { viewActions.secondButtonAction() } })
    }

    override val restorePurchaseButton: VMDButtonViewModelImpl<VMDContent> = VMDComponents.Button.withLoading(
        VMDNoContent(),
        viewData.map { VMDTextContent(it.thirdButtonText.orEmpty()) },
        loadingState,
        coroutineScope
    ) {
        isEnabled = !isLoading
        bindHidden(viewData.map { it.thirdButtonText.isNullOrEmpty() })
        bindAction(viewData.map { data ->
            ActionButton(data.thirdButtonText) {
                // Launched in the class scope, so the flag is set to true before
                // restorePurchaseAction and back to false after it returns, with an empty
                // completion lambda.
                coroutineScope.launch {
                    loadingState.value = true
                    viewActions.restorePurchaseAction {}
                    loadingState.value = false
                }
            }
        })
    }

    override val whatIsTSNPlusButton = VMDComponents.Button.withText("", coroutineScope) {
        bindContent(viewData.map { VMDTextContent(it.endOfPageLinkText.orEmpty()) })
        isEnabled = !isLoading
        bindHidden(viewData.map { it.endOfPageLinkText.isNullOrEmpty() })
        bindAction(viewData.map { data ->
            ActionButton(data.endOfPageLinkText) {
                // Both the link text and the link are needed: for example, text "Learn More" is
                // logged as "learn more", together with the fixed "subscribe" value and the link,
                // and then the browser opens; if either value is null, the tap does nothing.
                val name = data.endOfPageLinkText
                val value = data.endOfPageLink
                if (name != null && value != null) {
                    analyticsUseCase.onAccountWelcomeLinkTapped(name.lowercase(), "subscribe", value)
                    listener.launchBrowser(value)
                }
            }
        })
    }

    // On tap, runs the current action of the flow in the button's own scope.
    private fun VMDButtonViewModelImpl<*>.bindAction(actionFlow: Flow<ActionButton>) {
        // Each tap collects actionFlow anew, and first() suspends until viewData emits, then runs
        // only that value's action and stops collecting.
        setAction {
            coroutineScope.launch {
                actionFlow.first().action()
            }
        }
    }

    /**
     * Pairs a button's text with the lambda to run when it is tapped.
     */
    internal data class ActionButton(val text: String?, val action: () -> Unit)
}
