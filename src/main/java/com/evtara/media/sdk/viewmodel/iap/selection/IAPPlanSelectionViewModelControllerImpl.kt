/*
 * Connects a plan-selection view model to navigation and analytics. The constructor builds an
 * IAPPlanSelectionViewModelImpl from the injected use cases and navigation data, and passes itself
 * as both the plan-selection listener and the toolbar listener. Dialog actions arrive as string
 * ids. Each id either closes the page or runs the subscribe button's current action once, with a
 * restore id or the last purchase transaction. Navigation requests go to navigationDelegate when
 * one is set, and each onVisible call reads the available plans to send analytics events.
 */
package com.evtara.media.sdk.viewmodel.iap.selection

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.helper.formatter.NumberFormatter
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.IapPlanTabsUseCase
import com.evtara.media.sdk.usecase.IapPlansUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.iap.BuyIAPProductUseCase
import com.evtara.media.sdk.usecase.iap.RestorePurchaseUseCase
import com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase
import com.evtara.media.sdk.usecase.viewdata.IapPlanViewData
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModelFactory
import com.evtara.media.um.model.InAppPurchaseTransaction
import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.UUID

@Instrumented
class IAPPlanSelectionViewModelControllerImpl(
    private val i18N: DynamicI18N,
    numberFormatter: NumberFormatter,
    buyIAPProductUseCase: BuyIAPProductUseCase,
    configurationUseCase: ConfigurationUseCase,
    restorePurchaseUseCase: RestorePurchaseUseCase,
    emailConfirmationStatusUseCase: UmEmailConfirmationStatusUseCase,
    private val tokenUseCase: TokenUseCase,
    analyticsUseCase: AnalyticsUseCase,
    private val environmentUseCase: EnvironmentUseCase,
    private val brand: Brand,
    platform: Platform,
    planTabsUseCase: IapPlanTabsUseCase,
    plansUseCase: IapPlansUseCase,
    errorUseCase: ErrorUseCase,
    viewModelFactory: ViewModelFactory,
    separatorFactory: PlanListItemSeparatorViewModelFactory,
    selectionNavigationData: IAPListNavigationData,
    subscriptionDataAggregatorUseCase: SubscriptionDataAggregatorUseCase,
    topAppBarContentFactory: TopAppBarContentFactory,
) : IAPPlanSelectionViewModelController(
    analyticsUseCase = analyticsUseCase
),
    IAPPlanSelectionListener, ToolbarListener {

    /**
     * handleDialogAction compares incoming dialog ids against these exact strings, so a dialog
     * must send one of them to trigger anything.
     */
    companion object {
        const val RESTORE_PURCHASE_ACTION_ID = "RestorePurchase"
        const val CLOSE_ACTION_ID = "Close"
        const val RETRY_RECEIPT_VALIDATION_ACTION_ID = "RetryReceiptValidation"
    }

    sealed class Action {
        data class Buy(val sku: String) : Action()
        data class RetryReceipt(val inAppPurchaseTransaction: InAppPurchaseTransaction) : Action()
        data object RestorePurchase : Action()
    }

    /**
     * Built during construction from the base class's cancellableManager and pageSection. Because
     * listener and toolbarListener are this, the view model's navigation and close callbacks come
     * back to the overrides below. The pending linked token from the navigation data is passed as
     * code.
     */
    override val viewModel: IAPPlanSelectionViewModelImpl = IAPPlanSelectionViewModelImpl(
        cancellableManager = cancellableManager,
        pageSection = pageSection,
        i18nUseCase = i18N,
        brand = brand,
        platform = platform,
        numberFormatter = numberFormatter,
        planTabsUseCase = planTabsUseCase,
        plansUseCase = plansUseCase,
        errorUseCase = errorUseCase,
        analyticsUseCase = analyticsUseCase,
        configurationUseCase = configurationUseCase,
        listener = this,
        buyIAPProductUseCase = buyIAPProductUseCase,
        restorePurchaseUseCase = restorePurchaseUseCase,
        emailConfirmationStatusUseCase = emailConfirmationStatusUseCase,
        umTokenUseCase = tokenUseCase,
        viewModelFactory = viewModelFactory,
        toolbarListener = this,
        separatorFactory = separatorFactory,
        subscriberSubscriptionFilter = selectionNavigationData.subscriptionFilter,
        aggregatorUseCase = subscriptionDataAggregatorUseCase,
        code = selectionNavigationData.pendingLinkedToken,
        entitlements = selectionNavigationData.entitlements,
        topAppBarContentFactory = topAppBarContentFactory
    )

    /**
     * first() takes only the action the subscribe button holds now, so each restore dialog action
     * runs it a single time with the restore id. The subscription is registered with the
     * controller's cancellableManager.
     */
    private fun subscribeRestorePurchase() {
        viewModel.subscribeButton.action.first().subscribe(
            cancellableManager
        ) { it.execute(RESTORE_PURCHASE_ACTION_ID) }
    }

    /**
     * When the view model has no last transaction, the retry action does nothing. Otherwise the
     * button's current action runs once with that transaction object instead of an id string.
     */
    private fun subscribeRetryReceiptValidation() {
        viewModel.lastInAppPurchaseTransaction?.let { transaction ->
            viewModel.subscribeButton.action
                .first().subscribe(
                    cancellableManager
                ) { it.execute(transaction) }
        }
    }

    /**
     * The current token is forwarded only when it is a Token.Value. Any other token kind reaches
     * the delegate as null, and nothing happens if no delegate is set.
     */
    override fun closePlanSelection() {
        navigationDelegate?.closePlanSelection(
            tokenUseCase.currentToken as? Token.Value
        )
    }

    /**
     * A null or unrecognised id matches no branch and is ignored, and extra is never read.
     */
    override fun handleDialogAction(actionId: String?, extra: Map<String, Any?>) {
        when (actionId) {
            RESTORE_PURCHASE_ACTION_ID -> subscribeRestorePurchase()
            CLOSE_ACTION_ID -> closePlanSelection()
            RETRY_RECEIPT_VALIDATION_ACTION_ID -> subscribeRetryReceiptValidation()
        }
    }

    override fun navigateToDowngradeDialog(navigationData: String) {
        // Intentionally does nothing.
    }

    override fun navigateToAccountLinking(serializedData: String) {
        navigationDelegate?.navigateToAccountLinking(serializedData)
    }

    override fun navigateToWebView(navigationData: String) {
        navigationDelegate?.navigateToWebView(navigationData)
    }

    override fun navigateToEmailVerification(navigationData: String) {
        navigationDelegate?.navigateToEmailVerification(navigationData)
    }

    /**
     * Only a delegate that also implements IAPPlanSelectionNavigationDelegate receives the back
     * request. With any other delegate, or none, the call does nothing.
     */
    override fun navigateBack() {
        (navigationDelegate as? IAPPlanSelectionNavigationDelegate)?.navigateBack()
    }

    /**
     * The controller is passed in as impl, and callers pass this, so the analytics use case and
     * page section read here belong to the same instance.
     */
    private fun trackPlanSelectionNavigation(impl: IAPPlanSelectionViewModelControllerImpl, plans: List<IapPlanViewData>) {
        impl.analyticsUseCase.onNavigateToPlanSelection(
            analyticsContext = AnalyticsContext.CommonPageContext(impl.pageSection),
            plans = plans,
        )
    }

    /**
     * Sends a purchase-completed event built from the first plan's sku, price and subscription
     * period, with the brand code as the product name.
     */
    private fun trackPurchaseCompleted(
        impl: IAPPlanSelectionViewModelControllerImpl,
        plans: List<IapPlanViewData>,
    ) {
        // An empty plan list sends no event. With several plans, only the first is reported, for
        // example the first of three tabs' plans.
        val plan = plans.firstOrNull()
        if (plan != null) {
            // transactionId is a new random UUID on every call, so two visits give two different
            // ids even for the same sku.
            impl.analyticsUseCase.onPurchaseCompleted(
                analyticsContext = AnalyticsContext.CommonPageContext(impl.pageSection),
                productName = impl.brand.code,
                productSku = plan.sku,
                productPrice = plan.price,
                subscriptionPeriod = plan.subscriptionPeriod,
                transactionId = UUID.randomUUID().toString(),
            )
        }
    }

    /**
     * The shared i18N instance is reset before the base class finishes clearing.
     */
    override fun onCleared() {
        i18N.reset()
        super.onCleared()
    }
    override fun onReady() {
        // The base class's ready handling runs before the view model is told it is ready.
        super.onReady()
        viewModel.onReady()
    }

    override fun onVisible(cancellableManager: CancellableManager) {
        super.onVisible(cancellableManager)
        // The plans promise is tied to the cancellableManager given for this visible phase, not
        // the controller's own, so cancelling that manager stops the tracking callback.
        Promise.from(viewModel.allAvailablePlans, cancellableManager)
            .onSuccess { plans ->
                trackPlanSelectionNavigation(this, plans)
            }
        // The environment flag is checked on every onVisible call. With mocks on, each time the
        // page becomes visible both the navigation event and a purchase-completed event are sent
        // again.
        if (environmentUseCase.currentEnvironment.iapMocks) {
            // With IAP mocks enabled, purchase completion is tracked for the first plan when the page is shown.
            Promise.from(viewModel.allAvailablePlans, cancellableManager)
                .onSuccess { plans ->
                    trackPurchaseCompleted(this, plans)
                }
        }
    }
}
