package com.evtara.media.sdk.viewmodel.iap.list

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BellViewModelController

/**
 * [IAPPlanListViewModelController] is the [BellViewModelController] of the IAP plan list screen.
 * @param pageTitleParts Part of the page title, passed to [BellViewModelController].
 */
public abstract class IAPPlanListViewModelController(
    analyticsUseCase: AnalyticsUseCase,
    pageTitleParts: String,
) : BellViewModelController<IAPPlanListNavigationDelegate, IAPPlanListViewModel>(
    analyticsUseCase,
    "subscribe",
    arrayOf(pageTitleParts),
) {
    /**
     * Called on return from subscription management. The default implementation refreshes the
     * token and only logs the outcome.
     */
    public abstract fun onBackFromManageSubscription()
}
