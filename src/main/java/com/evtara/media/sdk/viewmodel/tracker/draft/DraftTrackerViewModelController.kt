package com.evtara.media.sdk.viewmodel.tracker.draft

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
class DraftTrackerViewModelController(
    viewModelFactory: VMDViewModelFactory,
    private val navigationData: DraftTrackerNavigationData,
    private val analyticsUseCase: AnalyticsUseCase,
    private val deeplinkUseCase: DeeplinkUseCase,
    applicationStatePublisher: ApplicationStatePublisher,
) : BaseDeclarativeViewModelController<TrackerViewModel, DraftTrackerNavigationDelegate>(),
    TrackerViewModelListener {
    /**
     * Starts false so the screen counts as hidden until onAppear; onDisappear sets it back to
     * false.
     */
    private val visibleState = MutableStateFlow(false)
    override val viewModel =
        viewModelFactory.createDraftTrackerViewModel(
            logoType = defaultLogoType(),
            draftTrackerNavigationData = navigationData,
            isVisible = combine(
                applicationStatePublisher.asFlow(),
                visibleState
            ) { appState, visible -> appState == ApplicationState.FOREGROUND && visible },
            listener = this,
            coroutineScope = viewModelScope
        )

    override fun handleUrl(url: String) {
        // A URL matching the page's deeplink pattern opens in-app; when nothing matches, the null
        // result falls through to opening it as a web page.
        deeplinkUseCase.matchDeeplinkFromPattern(navigationData.page.patternToDeepLink, url)?.let { deeplink ->
            navigationDelegate?.navigateToDeeplink(deeplink)
        } ?: run {
            navigationDelegate?.navigateToWebPage(url)
        }
    }

    override fun navigateToTeamDetails(teamEntity: TeamEntity) {
        navigationDelegate?.navigateToTeamDetails(teamEntity)
    }

    override fun onAppear() {
        super.onAppear()
        visibleState.value = true
        // Logs a page view on every appearance, and only when an analytics context is set.
        currentAnalyticsContext?.let { analyticsUseCase.onPageView(it) }
    }

    override fun onDisappear() {
        super.onDisappear()
        visibleState.value = false
    }

    override fun updateTabNavigationVisibility() {
        navigationDelegate?.updateTabNavigationVisibility()
    }
}
