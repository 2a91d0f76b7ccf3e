/*
 * Base controller for statistics screens that implements the listener by forwarding requests to
 * open filters, close filters and follow deep links to its navigation delegate.
 */
package com.evtara.media.sdk.viewmodel.statistics

import com.evtara.media.sdk.viewmodel.common.BaseViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class StatisticsViewModelController :
    BaseViewModelController<StatisticsNavigationDelegate, StatisticsViewModel>(),
    StatisticsListener {
    override fun closeFilters() {
        // The ?. call does nothing when no delegate is set.
        navigationDelegate?.closeFilters()
    }

    override fun navigateToDeepLink(deepLink: String) {
        navigationDelegate?.navigateToDeepLink(deepLink)
    }

    override fun openFilters() {
        navigationDelegate?.openFilters()
    }
}
