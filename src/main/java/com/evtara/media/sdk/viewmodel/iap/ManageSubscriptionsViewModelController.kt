/*
 * Manages the subscription screen by connecting a ManageSubscriptionsViewModel, an
 * AccountLinkingOrchestrator and a nullable navigation delegate. Most navigation requests are
 * forwarded to the delegate, and typed data is turned into a JSON string where the delegate
 * expects one. The upper-case DTC plan requests go to the orchestrator instead. The orchestrator
 * is given this controller as its navigation delegate, so its own requests come back through these
 * overrides. Dialog results arrive as strings and become enum values. A REPLACE result sets the
 * orchestrator's intent and then opens BDU provider sign-in.
 */
package com.evtara.media.sdk.viewmodel.iap

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModelController
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingFlowAware
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsNavigationData
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogDialogNavigationData
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogListener
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeNavigationData
import com.evtara.media.sdk.viewmodel.welcome.accountLinkingOrchestrator.AccountLinkingOrchestrator
import com.evtara.media.sdk.viewmodel.welcome.accountLinkingOrchestrator.AccountLinkingOrchestratorListener
import com.evtara.media.sdk.viewmodel.welcome.accountLinkingOrchestrator.AccountLinkingOrchestratorNavigationDelegate
import com.evtara.media.um.bdu.BduLoginProvidersNavigationData
import com.evtara.media.um.model.Token
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json

/**
 * Controller for the Manage Subscription.
 *
 * The purpose for this controller is to manage the IAP screen and make navigation decisions.
 */
@Instrumented
class ManageSubscriptionsViewModelController(
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    viewModelFactory: VMDViewModelFactory,
    private val analyticsUseCase: AnalyticsUseCase,
    private val accountLinkingOrchestrator: AccountLinkingOrchestrator = AccountLinkingOrchestrator(
        playbackAuthenticationUseCase,
        configurationUseCase,
    ),
    navigationData: ManageSubscriptionsNavigationData = ManageSubscriptionsNavigationData()
) : BaseDeclarativeViewModelController<ManageSubscriptionsViewModel, ManageIAPPlansNavigationDelegate>(),
    ManageSubscriptionsNavigationListener,
    AccountLinkingOrchestratorListener,
    AccountLinkingFlowAware,
    AccountLinkingOrchestratorNavigationDelegate {

    /**
     * Built during construction with this controller as its listener and with the controller's
     * viewModelScope. Without an explicit argument, navigationData is a default-constructed
     * ManageSubscriptionsNavigationData.
     */
    override val viewModel: ManageSubscriptionsViewModel =
        viewModelFactory.createManageSubscriptionsViewModel(
            configurationUseCase,
            this,
            viewModelScope,
            navigationData,
        )

    init {
        // Because the orchestrator's navigation calls land in this controller's overrides, every
        // screen change goes through one navigationDelegate.
        accountLinkingOrchestrator.navigationDelegate = this
    }

    /**
     * Handles button press actions from screens
     * @param actionId identifier for the button pressed
     * @param extra information needed to perform the action
     */
    override fun handleDialogAction(actionId: String?, extra: Map<String, Any>) {
        // A null actionId does nothing, and the extra map is ignored. valueOf needs an exact
        // constant name: a string such as "replace" in lower case throws IllegalArgumentException
        // instead of being skipped.
        actionId?.let {
            handleDialogAction(ManageBDUDialogListener.DialogResult.valueOf(it))
        }
    }

    override fun finishFlow() {
        // Every forward uses a safe call, so if no navigation delegate is attached the request is
        // dropped without error.
        navigationDelegate?.finishFlow()
    }

    override fun navigateBack() {
        navigationDelegate?.navigateBack()
    }

    override fun navigateToAccountLinking(serializedData: String) {
        navigationDelegate?.navigateToAccountLinking(serializedData)
    }

    /**
     * A welcome-screen request reaching this controller has no effect, so this flow never moves to
     * that screen from here.
     */
    override fun navigateToAccountWelcomeScreen(navigationData: AccountWelcomeNavigationData) {
        // Intentionally empty
    }

    override fun navigateToBDULoginScreen(serializedData: String) {
        navigationDelegate?.navigateToBDULoginScreen(serializedData)
    }

    override fun navigateToBDUProvidersSignInScreen(serializedData: String) {
        navigationDelegate?.navigateToBDUProvidersSignInScreen(serializedData)
    }

    override fun navigateToDTCPlanList(serializedData: String) {
        // Unlike navigateToDtcPlanList below, this goes through the orchestrator and not straight
        // to the navigation delegate.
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

    override fun navigateToManageBDUDialog(navigationData: ManageBDUDialogDialogNavigationData) {
        // The delegate takes a string, so the dialog data is encoded to JSON with its generated
        // serializer before it is handed over.
        navigationDelegate?.navigateToManageBDUDialog(
            Json.encodeToString(ManageBDUDialogDialogNavigationData.serializer(), navigationData)
        )
    }

    override fun navigateToManageSubscriptionsScreen(manageSubscriptionsNavigationData: ManageSubscriptionsNavigationData) {
        navigationDelegate?.navigateToManageSubscriptionsScreen(manageSubscriptionsNavigationData)
    }

    override fun navigateToStorePlan() {
        navigationDelegate?.navigateToStorePlan()
    }

    override fun onAppear() {
        // The base appear handling runs first. A page view is recorded on every appearance, so
        // coming back to this screen logs another one.
        super.onAppear()
        analyticsUseCase.onPageView(AnalyticsContext.CommonPageContext("manage account", null, listOf("manage subscriptions"), emptyMap()))
    }

    override fun setIntent(value: AccountLinkingOrchestrator.Intent) {
        // Passes the intent on, so the orchestrator, not this controller, keeps the linking mode.
        accountLinkingOrchestrator.setIntent(value)
    }

    override fun showDialog(serializedData: String) {
        navigationDelegate?.showDialog(serializedData)
    }

    override fun tokenReceived(token: Token.Value) {
        // The token goes to the orchestrator, which holds the intent set earlier through setIntent
        // or handleDialogAction.
        accountLinkingOrchestrator.tokenReceived(token)
    }

    /**
     * Only REPLACE is acted on; any other result is ignored.
     */
    fun handleDialogAction(result: ManageBDUDialogListener.DialogResult) {
        if (result == ManageBDUDialogListener.DialogResult.REPLACE) {
            // The intent is set before navigating, so the orchestrator already holds REPLACE_LINK
            // if a token later arrives through tokenReceived.
            accountLinkingOrchestrator.setIntent(AccountLinkingOrchestrator.Intent.REPLACE_LINK)
            // The provider sign-in data is built with an empty providers list and then encoded to
            // JSON.
            val navData = BduLoginProvidersNavigationData(emptyList())
            val serializedData = Json.encodeToString(BduLoginProvidersNavigationData.serializer(), navData)
            // This calls this controller's own override, so it reaches the navigation delegate and
            // is dropped if none is attached.
            navigateToBDUProvidersSignInScreen(serializedData)
        }
    }

}
