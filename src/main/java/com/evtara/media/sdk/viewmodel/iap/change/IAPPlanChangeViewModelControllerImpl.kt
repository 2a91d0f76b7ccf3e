/*
 * Drives the change-plan screen by building its view model, acting as that model's plan selection
 * and toolbar listener, and forwarding navigation requests to the navigation delegate when one is
 * set. Dialog results arrive through handleDialogAction, which either closes the screen or runs
 * the subscribe button's current action again for a restore or a receipt retry. Base lifecycle
 * calls are passed on to the plan selection view model. Analytics are sent once the plan list has
 * a value after the screen becomes visible.
 */
package com.evtara.media.sdk.viewmodel.iap.change

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.helper.formatter.NumberFormatter
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.iap.IAPPlanChangeHeaderUseCase
import com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase
import com.evtara.media.sdk.usecase.viewdata.IapPlanViewData
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionListener
import com.evtara.media.um.model.InAppPurchaseTransaction
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import java.util.UUID

class IAPPlanChangeViewModelControllerImpl(
    private val i18N: DynamicI18N,
    numberFormatter: NumberFormatter,
    analyticsUseCase: AnalyticsUseCase,
    private val environmentUseCase: EnvironmentUseCase,
    private val tokenRepository: TokenRepository,
    private val brand: Brand,
    platform: Platform,
    planChangeHeaderUseCase: IAPPlanChangeHeaderUseCase,
    viewModelFactory: ViewModelFactory,
    subscriptionDataAggregatorUseCase: SubscriptionDataAggregatorUseCase,
    topAppBarContentFactory: TopAppBarContentFactory,
    navigationData: IAPListNavigationData = IAPListNavigationData(
        IAPSubscriptionFilter.OtherPlans()
    )
) : IAPPlanChangeViewModelController(analyticsUseCase), IAPPlanSelectionListener, ToolbarListener {

    /**
     * Built during construction with this controller as both listeners and with the base's
     * cancellableManager and coroutineScope handed in.
     */
    private val planChangeViewModel = IAPPlanChangeViewModelImpl(
        i18N = i18N,
        planChangeHeaderUseCase = planChangeHeaderUseCase,
        viewModelFactory = viewModelFactory,
        numberFormatter = numberFormatter,
        platform = platform,
        iapPlanSelectionListener = this,
        toolbarListener = this,
        cancellableManager = cancellableManager,
        analyticsUseCase = analyticsUseCase,
        subscriptionDataAggregatorUseCase = subscriptionDataAggregatorUseCase,
        navigationData = navigationData,
        coroutineScope = coroutineScope,
        topAppBarContentFactory = topAppBarContentFactory
    )

    override val viewModel
        get() = planChangeViewModel

    private fun subscribeRestorePurchase() {
        // first() takes only the action present now, so each restore dialog result runs it once;
        // the subscription is held by the controller's own cancellableManager.
        viewModel.planSelectionViewModel.subscribeButton.action.first()
            .subscribe(cancellableManager) { action -> executeRestorePurchase(action) }
    }

    private fun executeRestorePurchase(action: ViewModelAction) {
        action.execute(RESTORE_PURCHASE_ACTION_ID)
    }

    private fun subscribeRetryReceiptValidation() {
        // With no stored transaction nothing happens; with one, the current subscribe action runs
        // with that transaction as its argument.
        viewModel.planSelectionViewModel.lastInAppPurchaseTransaction?.let {
            viewModel.planSelectionViewModel.subscribeButton.action.first()
                .subscribe(cancellableManager) { action -> executePurchaseTransaction(it, action) }
        }
    }

    private fun executePurchaseTransaction(
        transaction: InAppPurchaseTransaction,
        action: ViewModelAction
    ) {
        action.execute(transaction)
    }

    override fun closePlanSelection() {
        // Only a token that is a Token.Value is passed on; any other token state becomes null.
        navigationDelegate?.closePlanSelection(tokenRepository.currentToken as? Token.Value)
    }

    /**
     * A null or unmatched actionId falls through the when and is ignored, and extra is never read.
     */
    override fun handleDialogAction(actionId: String?, extra: Map<String, *>) {
        when (actionId) {
            RETRY_RECEIPT_VALIDATION_ACTION_ID -> subscribeRetryReceiptValidation()
            CLOSE_ACTION_ID -> closePlanSelection()
            RESTORE_PURCHASE_ACTION_ID -> subscribeRestorePurchase()
        }
    }

    override fun navigateBack() {
        navigationDelegate?.navigateBack()
    }

    override fun navigateToAccountLinking(serializedData: String) {
        navigationDelegate?.navigateToAccountLinking(serializedData)
    }

    override fun navigateToDowngradeDialog(navigationData: String) {
        navigationDelegate?.navigateToDowngradeDialog(navigationData)
    }

    override fun navigateToEmailVerification(navigationData: String) {
        navigationDelegate?.navigateToEmailVerification(navigationData)
    }

    override fun navigateToWebView(navigationData: String) {
        navigationDelegate?.navigateToWebView(navigationData)
    }

    override fun onCleared() {
        // The i18N is reset first, and the base clean-up runs after it.
        i18N.reset()
        super.onCleared()
    }

    override fun onReady() {
        super.onReady()
        // Plan selection is readied only after the base onReady has run.
        viewModel.planSelectionViewModel.onReady()
    }

    override fun onVisible(cancellableManager: CancellableManager) {
        super.onVisible(cancellableManager)

        // Each onVisible call makes a new promise bound to the cancellable manager given here, and
        // it resolves with the first list that passes filterValue.
        Promise.from(viewModel.planSelectionViewModel.listPlan.filterValue(), cancellableManager)
            .onSuccess { trackPlanSelectionNavigation(it) }

        // With IAP mocks, no real purchase happens, so report one for the first plan
        if (environmentUseCase.currentEnvironment.iapMocks) {
            // This is a second, separate promise over the same stream, made only when the current
            // environment has iapMocks set.
            Promise.from(viewModel.planSelectionViewModel.listPlan.filterValue(), cancellableManager)
                .onSuccess { trackPurchaseCompleted(it) }
        }
    }

    private fun trackPlanSelectionNavigation(plans: List<IapPlanViewData>) {
        // pageSection comes from the base controller, so every event from this screen shares the
        // same page context.
        analyticsUseCase.onNavigateToPlanSelection(
            AnalyticsContext.CommonPageContext(pageSection),
            plans
        )
    }

    private fun trackPurchaseCompleted(plans: List<IapPlanViewData>) {
        // An empty plan list reports nothing; otherwise only the first plan is sent, with a new
        // random UUID string on each call, so two visits send two different ids.
        plans.firstOrNull()?.let { plan ->
            analyticsUseCase.onPurchaseCompleted(
                AnalyticsContext.CommonPageContext(pageSection),
                brand.code,
                plan.sku,
                plan.price,
                plan.subscriptionPeriod,
                UUID.randomUUID().toString()
            )
        }
    }

    /**
     * These action ids are matched in handleDialogAction, and RESTORE_PURCHASE_ACTION_ID is also
     * the argument given to the subscribe action on restore.
     */
    companion object {
        const val CLOSE_ACTION_ID = "Close"
        const val RESTORE_PURCHASE_ACTION_ID = "RestorePurchase"
        const val RETRY_RECEIPT_VALIDATION_ACTION_ID = "RetryReceiptValidation"
    }
}
