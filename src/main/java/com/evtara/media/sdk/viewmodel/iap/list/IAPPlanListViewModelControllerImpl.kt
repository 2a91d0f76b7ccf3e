/*
 * Builds and drives the plan list screen from the navigation data's subscription filter, which
 * sets both the analytics page-title part sent to the base controller and the localized title
 * given to the view model. The controller passes itself to the view model as both listener and
 * toolbar listener, so navigation requests raised there come back here and go on to the optional
 * navigation delegate. Each time the screen becomes visible it reports the available plans to
 * analytics. Returning from subscription management refreshes the token and logs the outcome, and
 * clearing the controller resets the i18n instance.
 */
package com.evtara.media.sdk.viewmodel.iap.list

import co.touchlab.kermit.Logger
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.helper.formatter.NumberFormatter
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.IapPlanTabsUseCase
import com.evtara.media.sdk.usecase.IapPlansUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.utils.extensions.withClass
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * [IAPPlanListViewModelControllerImpl] is the default implementation of [IAPPlanListViewModelController].
 */
public class IAPPlanListViewModelControllerImpl(
    private val i18N: DynamicI18N,
    private val tokenUseCase: TokenUseCase,
    planTabsUseCase: IapPlanTabsUseCase,
    plansUseCase: IapPlansUseCase,
    errorUseCase: ErrorUseCase,
    numberFormatter: NumberFormatter,
    analyticsUseCase: AnalyticsUseCase,
    separatorFactory: PlanListItemSeparatorViewModelFactory,
    iapListNavigationData: IAPListNavigationData,
    topAppBarContentFactory: TopAppBarContentFactory,
) : IAPPlanListViewModelController(
    analyticsUseCase,
    iapListNavigationData.subscriptionFilter.pageTitlePart(),
),
    IAPPlanListListener, ToolbarListener {
    /**
     * Tagged with this class and used only to log the token refresh outcome.
     */
    private val logger = Logger.withClass(IAPPlanListViewModelControllerImpl::class)

    /**
     * pageSection and coroutineScope come from the base controller, whose constructor has already
     * run when this initializer executes.
     */
    override val viewModel: IAPPlanListViewModelImpl = IAPPlanListViewModelImpl(
        pageSection = pageSection,
        i18N = i18N,
        numberFormatter = numberFormatter,
        planTabsUseCase = planTabsUseCase,
        plansUseCase = plansUseCase,
        errorUseCase = errorUseCase,
        analyticsUseCase = analyticsUseCase,
        listener = this,
        toolbarListener = this,
        separatorFactory = separatorFactory,
        pageTitle = when (val subscriptionFilter = iapListNavigationData.subscriptionFilter) {
            // The when has no else branch, so a new filter subtype or FilterKey fails to compile
            // until it is given a title here.
            IAPSubscriptionFilter.AllPlans -> {
                i18N.get(KWordTranslation.IAP_PLAN_LIST_ALL_TITLE_LABEL)
            }

            IAPSubscriptionFilter.CurrentPlan -> {
                i18N.get(KWordTranslation.IAP_PLAN_LIST_CURRENT_TITLE_LABEL)
            }

            is IAPSubscriptionFilter.OtherPlans -> {
                // ENTITLEMENTS shares the all-plans title, so OtherPlans(ENTITLEMENTS) looks the
                // same as AllPlans.
                when (subscriptionFilter.filterBy) {
                    IAPSubscriptionFilter.OtherPlans.FilterKey.ENTITLEMENTS -> {
                        i18N.get(KWordTranslation.IAP_PLAN_LIST_ALL_TITLE_LABEL)
                    }

                    // Both SKU-based keys fall into one branch and show the "other plans" title.
                    IAPSubscriptionFilter.OtherPlans.FilterKey.PRODUCT_SKU_AND_ENTITLEMENTS,
                    IAPSubscriptionFilter.OtherPlans.FilterKey.PRODUCT_SKU,
                    -> {
                        i18N.get(KWordTranslation.IAP_PLAN_LIST_OTHER_TITLE_LABEL)
                    }
                }
            }
        },
        iapPlanListNavigationData = iapListNavigationData,
        coroutineScope = coroutineScope,
        topAppBarContentFactory = topAppBarContentFactory,
    )

    /**
     * Like the other forwards below, this does nothing while no navigation delegate is attached.
     */
    override fun navigateBack() {
        navigationDelegate?.navigateBack()
    }

    override fun navigateToAvailablePlans() {
        navigationDelegate?.navigateToAvailablePlans()
    }

    override fun navigateToCreateAccount(serializedData: String) {
        navigationDelegate?.navigateToCreateAccount(serializedData)
    }

    override fun navigateToStorePlan() {
        navigationDelegate?.navigateToStorePlan()
    }

    /**
     * Pending states are filtered out and first keeps the first settled one, so exactly one
     * outcome is logged, unless cancellableManager cancels first. Any state other than Data, not
     * just an error, is logged as a failure.
     */
    override fun onBackFromManageSubscription() {
        tokenUseCase.refreshToken()
            .filter { !it.isPending() }
            .first()
            .subscribe(cancellableManager) { state ->
                if (state is DataState.Data) {
                    logger.i { "Refresh token after coming back from manage subscription success" }
                } else {
                    logger.e { "Refresh token after coming back from manage subscription error" }
                }
            }
    }

    /**
     * i18N is reset before the base class clears its own state.
     */
    override fun onCleared() {
        i18N.reset()
        super.onCleared()
    }

    /**
     * The base class's visibility handling runs first, and then the analytics event is set up with
     * the same cancellableManager.
     */
    override fun onVisible(cancellableManager: CancellableManager) {
        super.onVisible(cancellableManager)

        // The callback is bound to this visibility's cancellableManager, so cancelling it before
        // the plans resolve drops the event; each onVisible call schedules a new one.
        Promise.from(viewModel.allAvailablePlans, cancellableManager).onSuccess { availablePlans ->
            analyticsUseCase.onNavigateToPlanList(
                analyticsContext = AnalyticsContext.CommonPageContext(pageSection),
                plans = availablePlans,
            )
        }
    }
}

/**
 * Analytics title part that the base controller wraps in a one-element array next to "subscribe".
 * It groups filters the same way as the view model title: AllPlans and ENTITLEMENTS give "plan
 * list", and CurrentPlan gives "manage plan".
 */
private fun IAPSubscriptionFilter.pageTitlePart(): String {
    return when (this) {
        IAPSubscriptionFilter.AllPlans -> {
            "plan list"
        }

        IAPSubscriptionFilter.CurrentPlan -> {
            "manage plan"
        }

        is IAPSubscriptionFilter.OtherPlans -> {
            // The mapping is exhaustive like the title mapping above, so a new key must be mapped
            // here too.
            when (filterBy) {
                IAPSubscriptionFilter.OtherPlans.FilterKey.ENTITLEMENTS -> {
                    "plan list"
                }

                // Either SKU-based key yields "plan list other".
                IAPSubscriptionFilter.OtherPlans.FilterKey.PRODUCT_SKU_AND_ENTITLEMENTS,
                IAPSubscriptionFilter.OtherPlans.FilterKey.PRODUCT_SKU,
                -> {
                    "plan list other"
                }
            }
        }
    }
}
