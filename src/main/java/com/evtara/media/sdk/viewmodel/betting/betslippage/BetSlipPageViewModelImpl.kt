/*
 * Drives the bet slip page. Content comes from a retryable data flow built on the use case.
 * BetSlipPageStateMapFlow maps it into pending, content or error states, and the result is bound
 * as the page state. The page starts from a pending placeholder until the first state arrives. The
 * class also builds the top app bar with back and settings actions, a collapsed and an expanded
 * header, and the settings pop-up view model. Back presses and error retries both go through this
 * instance.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.betting.BetSlipContentUseCase
import com.evtara.media.sdk.viewmodel.betting.betslippage.header.BetSlipPageHeaderViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.navbar.NavigationBarSettingsPopUpViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@Instrumented
internal class BetSlipPageViewModelImpl(
    betSlipContentUseCase: BetSlipContentUseCase,
    analyticsContext: StateFlow<AnalyticsContext?>,
    listener: BetSlipPageListener,
    viewModelFactory: VMDViewModelFactory,
    i18N: I18N,
    coroutineScope: CoroutineScope,
    themeProvider: ThemeProvider,
    isVisible: Flow<Boolean>,
    topAppBarContentFactory: TopAppBarContentFactory,
) :
    BaseBetSlipPageViewModelImpl(
        stateViewModelInitialValue = createPendingViewModel(coroutineScope),
        coroutineScope = coroutineScope,
    ) {
    /**
     * The producer gets the theme provider and the visibility flow; ErrorRetryAction calls retry
     * on this flow after an error.
     */
    private val contentFlow = RetryableDataFlow(
        coroutineScope = coroutineScope,
        producer = { betSlipContentUseCase.getContent(themeProvider, isVisible) },
    )

    // An open settings pop-up is closed first; otherwise the page navigates back
    val navigateBackAction: () -> Unit = {
        if (navigationBarSettingsPopUpViewModel.isHidden) {
            listener.navigateBack()
        } else {
            navigationBarSettingsPopUpViewModel.onBackPressed()
        }
    }

    /**
     * The same translation serves as both title and image description; the settings icon button is
     * the only trailing action.
     */
    override val topAppBarContent = topAppBarContentFactory.localImageTextTopAppBar(
        imageResource = ZenvaZoImageResources.BET_SLIP_PAGE_TITLE,
        title = i18N[KWordTranslation.BET_SLIP_NAVIGATION_BAR_TITLE],
        imageContentDescription = i18N[KWordTranslation.BET_SLIP_NAVIGATION_BAR_TITLE],
        goBackAction = navigateBackAction,
        trailingActions = listOf(
            TopAppBarContent.TopAppBarAction.IconButton(
                action = SettingsButtonClickAction(listener),
                content = stateFlowOf(PilotLocalImageContent(ZenvaZoImageResources.BET_SLIP_SETTINGS)),
                accessibilityInfo = stateFlowOf(PilotAccessibilityInfo(i18N[KWordTranslation.BET_SLIP_SETTINGS_ACCESSIBILITY])),
            ),
        ),
    )

    /**
     * Both header view models are built from the same arguments and differ only in isExpanded,
     * false here and true below.
     */
    override val headerViewModel = viewModelFactory.createBetSlipPageHeaderViewModel(
        isExpanded = false,
        coroutineScope = coroutineScope,
        listener = listener,
        analyticsContext = analyticsContext,
        themeProvider = themeProvider,
    )

    override val expandedHeaderViewModel = viewModelFactory.createBetSlipPageHeaderViewModel(
        isExpanded = true,
        coroutineScope = coroutineScope,
        listener = listener,
        analyticsContext = analyticsContext,
        themeProvider = themeProvider,
    )

    override val navigationBarSettingsPopUpViewModel = viewModelFactory.createNavigationBarSettingsPopUpViewModel(
        coroutineScope = coroutineScope,
        listener = listener,
        analyticsContext = analyticsContext,
    )

    /**
     * Runs after every property initializer above, so contentFlow and the header and pop-up view
     * models already exist when binding starts.
     */
    init {
        // Called once per page instance, before the content flow is bound.
        betSlipContentUseCase.resetWarning()

        // Passes this during construction; the mapping flow stores it only so error states can
        // build a retry action for this page.
        bindStateViewModel(
            BetSlipPageStateMapFlow(
                source = contentFlow,
                scope = coroutineScope,
                listener = listener,
                factory = viewModelFactory,
                stateFlow = analyticsContext,
                viewModel = this,
            ),
        )
    }

    /**
     * Only forwards the toggle to the listener; it does not touch the pop-up view model directly.
     */
    internal class SettingsButtonClickAction(private val listener: BetSlipPageListener) : () -> Unit {
        override fun invoke() {
            listener.toggleSettingsPopUp()
        }
    }

    // Reloads the content after an error
    internal class ErrorRetryAction(private val viewModel: BetSlipPageViewModelImpl) : () -> Unit {
        /**
         * As a nested class it may read the private contentFlow of the page it was created for.
         */
        override fun invoke() {
            viewModel.contentFlow.retry()
        }
    }
}
