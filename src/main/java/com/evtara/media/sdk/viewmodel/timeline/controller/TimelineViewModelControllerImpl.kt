/*
 * Builds the timeline page's TimelinePageViewModel once, at construction. The controller then
 * serves as that view model's authentication listener and theme provider. Location and playback
 * requests coming back from the page go to the navigation delegate, and the ready signal goes on
 * to the page content.
 */
package com.evtara.media.sdk.viewmodel.timeline.controller

import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.TimelineUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.highlights.HighlightsNavigationDelegate
import com.evtara.media.sdk.viewmodel.timeline.TimelineNavigationData
import com.evtara.media.sdk.viewmodel.timeline.TimelinePageViewModel
import com.evtara.media.sdk.viewmodel.timeline.TimelinePageViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.HighlightAuthenticationListener
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModelFactory
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TimelineViewModelControllerImpl(
    i18N: I18N,
    navigationData: TimelineNavigationData,
    analyticsUseCase: AnalyticsUseCase,
    errorUseCase: ErrorUseCase,
    timelineUseCase: TimelineUseCase,
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    notablePlaysFactory: NotablePlayViewModelFactory,
) : TimelineViewModelController(
    analyticsUseCase = analyticsUseCase,
    playbackAuthenticationUseCase = playbackAuthenticationUseCase,
), HighlightAuthenticationListener {

    /**
     * Runs after the superclass constructor, so the inherited onUserLocationPermissionRequested
     * and cancellableManager already exist here. The page view model gets this controller twice,
     * once as its listener and once as themeProvider.
     */
    override val viewModel: TimelinePageViewModel = TimelinePageViewModelImpl(
        i18N,
        navigationData,
        timelineUseCase,
        this,
        errorUseCase,
        analyticsUseCase,
        notablePlaysFactory,
        onUserLocationPermissionRequested,
        cancellableManager,
        themeProvider = this,
    )

    /**
     * The safe cast turns the request into a no-op when no delegate is set or the delegate is not
     * a HighlightsNavigationDelegate, and nothing reports the dropped call.
     */
    override fun requestLocationPermission() {
        (navigationDelegate as? HighlightsNavigationDelegate)?.requestLocationPermission()
    }

    /**
     * Same safe-cast rule: without a HighlightsNavigationDelegate, the playback request and its
     * live flag and content ids are dropped without notice.
     */
    override fun playRegularVideoHighlight(contentId: String, isLive: Boolean, providedContentIds: List<String>) {
        (navigationDelegate as? HighlightsNavigationDelegate)?.playRegularVideoHighlight(contentId, isLive, providedContentIds)
    }

    /**
     * Readiness goes straight to the page's content view model, without calling the base onReady.
     */
    override fun onReady() {
        viewModel.content.onReady()
    }
}
