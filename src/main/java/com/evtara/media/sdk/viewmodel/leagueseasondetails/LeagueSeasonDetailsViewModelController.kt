/*
 * Abstract controller for the league season details screen, built on the auto-play controller with
 * the fixed section "league season", no title parts and page-view tracking turned off. Subclasses
 * publish the pages with a default page, accept page lists and report tab selection through a
 * registered callback.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails

import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.sports.PagesWithDefaultPage
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
abstract class LeagueSeasonDetailsViewModelController constructor(
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    analyticsUseCase: AnalyticsUseCase,
) : AutoPlayViewModelController<LeagueSeasonDetailsNavigationDelegate, LeagueSeasonDetailsViewModel>(
    analyticsUseCase = analyticsUseCase,
    pageSection = "league season",
    pageTitleParts = emptyArray(),
    trackPageViewEnabled = false,
) {
    abstract val pagesWithDefaultPage: Publisher<PagesWithDefaultPage>

    /**
     * The status-to-page map defaults to empty, so callers may pass only the pages.
     */
    abstract fun setPages(pages: List<Page>, defaultPageForStatus: Map<EventStatus, String> = emptyMap())

    abstract fun setTabSelectedCallback(callback: (Int, String) -> Unit)

    abstract fun onMultiplexTapped()
}
