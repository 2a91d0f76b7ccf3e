/*
 * Controller that owns the welcome page view model and serves as its listener. It also acts as the
 * navigation delegate for an AccountLinkingOrchestrator. Most callbacks pass straight to the
 * navigation delegate through a safe call, so they do nothing while no delegate is attached. The
 * upper-case DTC plan requests, intents and tokens go to the orchestrator instead. The
 * orchestrator reaches navigation again through this class, because init registers it as the
 * orchestrator's delegate. Dialog confirmations for a restored purchase feed the current token
 * back into the same orchestrator path.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModelController
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingFlowAware
import com.evtara.media.sdk.viewmodel.dialog.DialogViewData
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsNavigationData
import com.evtara.media.sdk.viewmodel.welcome.accountLinkingOrchestrator.AccountLinkingOrchestrator
import com.evtara.media.sdk.viewmodel.welcome.accountLinkingOrchestrator.AccountLinkingOrchestratorListener
import com.evtara.media.sdk.viewmodel.welcome.accountLinkingOrchestrator.AccountLinkingOrchestratorNavigationDelegate
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * By default, the orchestrator is built from the playback-authentication and configuration use
 * cases plus the entitlements that are missing for this navigation.
 */
@Instrumented
class AccountWelcomeViewModelController(
    viewModelFactory: VMDViewModelFactory,
    private val analyticsUseCase: AnalyticsUseCase,
    private val tokenRepository: TokenRepository,
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    configurationUseCase: ConfigurationUseCase,
    navigationData: AccountWelcomeNavigationData,
    private val accountLinkingOrchestrator: AccountLinkingOrchestrator =
        AccountLinkingOrchestrator(playbackAuthenticationUseCase, configurationUseCase, navigationData.missingEntitlements),
) : BaseDeclarativeViewModelController<AccountWelcomePageViewModel, AccountWelcomePageNavigationDelegate>(),
    AccountWelcomeViewModelListener,
    AccountLinkingOrchestratorListener,
    AccountLinkingFlowAware,
    AccountLinkingOrchestratorNavigationDelegate {
    /**
     * Created during construction, in viewModelScope, with this controller as its listener. Page
     * callbacks therefore reach the methods below.
     */
    override val viewModel: AccountWelcomePageViewModel = viewModelFactory.createAccountWelcomePageViewModel(viewModelScope, this, navigationData)

    /**
     * Until this runs, the orchestrator has no navigation delegate for its callbacks.
     */
    init {
        accountLinkingOrchestrator.navigationDelegate = this
    }

    override fun finishFlow() {
        navigationDelegate?.finishFlow()
    }

    override fun handleDialogAction(
        actionId: String?,
        extra: Map<String, Any>
    ) {
        // The base handling runs first, for every action id, before the restore-purchase check.
        super.handleDialogAction(actionId, extra)

        // Only this action id triggers a token read. Any other id, or a null one, stops after the
        // base handling.
        if (actionId == "SUCCESS_RESTORE_PURCHASE_CONFIRMATION") {
            val newToken = tokenRepository.currentToken

            // Any token state other than Token.Value is ignored, so the orchestrator only ever
            // receives a concrete token.
            if (newToken is Token.Value) {
                tokenReceived(newToken)
            }
        }
    }

    override fun launchBrowser(url: String) {
        navigationDelegate?.launchBrowser(url)
    }

    override fun navigateBack() {
        navigationDelegate?.navigateBack()
    }

    override fun navigateToAccountLinking(serializedData: String) {
        navigationDelegate?.navigateToAccountLinking(serializedData)
    }

    override fun navigateToAccountWelcomeScreen(navigationData: AccountWelcomeNavigationData) {
        navigationDelegate?.navigateToAccountWelcomeScreen(navigationData)
    }

    override fun navigateToBDULoginScreen(serializedData: String) {
        navigationDelegate?.navigateToBDULoginScreen(serializedData)
    }

    override fun navigateToBDUProvidersSignInScreen(serializedData: String) {
        navigationDelegate?.navigateToBDUProvidersSignInScreen(serializedData)
    }

    /**
     * The upper-case DTC variants go to the orchestrator, while the camel-case Dtc variants below
     * go straight to the navigation delegate.
     */
    override fun navigateToDTCPlanList(serializedData: String) {
        accountLinkingOrchestrator.navigateToDTCPlanList(serializedData)
    }

    override fun navigateToDTCPlanSelection(serializedData: String) {
        accountLinkingOrchestrator.navigateToDTCPlanSelection(serializedData)
    }

    override fun navigateToDTCSignInScreen(serializedData: String) {
        navigationDelegate?.navigateToDTCSignInScreen(serializedData)
    }

    override fun navigateToDtcPlanList(serializedData: String) {
        navigationDelegate?.navigateToDtcPlanList(serializedData)
    }

    override fun navigateToDtcPlanSelection(serializedData: String) {
        navigationDelegate?.navigateToDtcPlanSelection(serializedData)
    }

    override fun navigateToIAPPlanChangeScreen(iapListNavigationData: IAPListNavigationData?) {
        navigationDelegate?.navigateToIAPPlanChangeScreen(iapListNavigationData)
    }

    override fun navigateToManageSubscriptionsScreen(manageSubscriptionsNavigationData: ManageSubscriptionsNavigationData) {
        navigationDelegate?.navigateToManageSubscriptionsScreen(manageSubscriptionsNavigationData)
    }

    /**
     * After the base onAppear, each appearance records a page view with section "registration" and
     * title parts "subscribe", "subscribe".
     */
    override fun onAppear() {
        super.onAppear()

        analyticsUseCase.onPageView(
            AnalyticsContext.CommonPageContext(
                sectionName = "registration",
                pageTitleParts = listOf("subscribe", "subscribe")
            )
        )
    }

    override fun setIntent(value: AccountLinkingOrchestrator.Intent) {
        accountLinkingOrchestrator.setIntent(value)
    }

    /**
     * The delegate takes a string, so the dialog data is passed to it as JSON.
     */
    override fun showDialog(dialogViewData: DialogViewData) {
        navigationDelegate?.showDialog(dialogViewData.toJson())
    }

    override fun tokenReceived(token: Token.Value) {
        accountLinkingOrchestrator.tokenReceived(token)
    }
}
