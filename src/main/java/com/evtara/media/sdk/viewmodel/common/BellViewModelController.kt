/*
 * Adds page view analytics to the base controller, using a fixed section plus an optional page
 * type and title parts.
 */
package com.evtara.media.sdk.viewmodel.common

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Triggered when the view is visible:
 * - Track page view
 */
@Instrumented
abstract class BellViewModelController<NavigationDelegate : BaseNavigationDelegate, VM : ViewModel>(
    protected val analyticsUseCase: AnalyticsUseCase,
    protected val pageSection: String,
    private val pageTitleParts: Array<String> = emptyArray(),
    protected val pageType: String? = null,
    private val trackPageViewEnabled: Boolean = true
) : BaseViewModelController<NavigationDelegate, VM>() {

    override fun onVisible(cancellableManager: CancellableManager) {
        super.onVisible(cancellableManager)

        if (trackPageViewEnabled) {
            // Skipped when trackPageViewEnabled is false; otherwise each onVisible call sends one
            // page view.
            analyticsUseCase.trackPageView(pageSection, pageType, pageTitleParts.toList())
        }
    }

    protected fun trackPageView(pageName: String) {
        // Appends pageName without changing the stored parts; for parts ["video"] and pageName
        // "live" the tracked parts are ["video", "live"].
        analyticsUseCase.trackPageView(pageSection, pageType, pageTitleParts.toList() + pageName)
    }
}
