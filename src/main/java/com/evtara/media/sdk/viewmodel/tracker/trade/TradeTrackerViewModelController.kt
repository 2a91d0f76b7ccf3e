/*
 * Controller for the trade tracker page. It builds the tracker view model, making it visible only
 * while the application is in foreground and the page has appeared, and it acts as that view
 * model's listener. Navigation requests are passed to the navigation delegate, and a page view is
 * sent to analytics each time the page appears. While no delegate is attached, navigation calls do
 * nothing.
 */
package com.evtara.media.sdk.viewmodel.tracker.trade

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModelController
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.deeplink.DeeplinkUseCase
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.reactive.asFlow

@Instrumented
class TradeTrackerViewModelController(
    viewModelFactory: VMDViewModelFactory,
    private val navigationData: TradeTrackerNavigationData,
    private val analyticsUseCase: AnalyticsUseCase,
    private val deeplinkUseCase: DeeplinkUseCase,
    applicationStatePublisher: ApplicationStatePublisher
) : BaseDeclarativeViewModelController<TrackerViewModel, TradeTrackerNavigationDelegate>(), TrackerViewModelListener {
    // The page counts as visible only while the application is in foreground and the page has appeared.
    private val foregroundState = MutableStateFlow(false)

    /**
     * The visibility flow emits again whenever the application state or the appear state changes,
     * so the view model can react when the app moves to background even while the page stays on
     * screen.
     */
    override val viewModel: TrackerViewModel = viewModelFactory.createTradeTrackerViewModel(
        logoType = defaultLogoType(),
        tradeTrackerNavigationData = navigationData,
        isVisible = applicationStatePublisher.asFlow().combine(foregroundState) { state, isForeground ->
            state == ApplicationState.FOREGROUND && isForeground
        },
        listener = this,
        coroutineScope = viewModelScope
    )

    override fun handleUrl(url: String) {
        // A URL that matches the page's deeplink patterns opens as an in-app deeplink, and any
        // other URL opens as a web page. If the delegate is null, neither navigation happens,
        // because the web page branch also calls through that null delegate.
        deeplinkUseCase.matchDeeplinkFromPattern(navigationData.page.patternToDeepLink, url)?.let {
            navigationDelegate?.navigateToDeeplink(it)
        } ?: navigationDelegate?.navigateToWebPage(url)
    }

    override fun navigateToTeamDetails(teamEntity: TeamEntity) {
        navigationDelegate?.navigateToTeamDetails(teamEntity)
    }

    override fun onAppear() {
        super.onAppear()
        foregroundState.value = true
        // No page view is recorded when there is no analytics context.
        currentAnalyticsContext?.let {
            analyticsUseCase.onPageView(it)
        }
    }

    override fun onDisappear() {
        super.onDisappear()
        // Setting this to false makes the visibility flow emit false even if the application
        // remains in foreground.
        foregroundState.value = false
    }

    override fun updateTabNavigationVisibility() {
        navigationDelegate?.updateTabNavigationVisibility()
    }
}
