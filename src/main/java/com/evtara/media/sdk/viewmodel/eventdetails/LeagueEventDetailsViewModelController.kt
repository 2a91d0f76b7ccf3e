package com.evtara.media.sdk.viewmodel.eventdetails

import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.sports.PagesWithDefaultPage
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayViewModelController
import org.reactivestreams.Publisher

/**
 * Subclasses supply only the two use cases; the base controller always receives "event", an empty
 * array and false. An empty defaultPageForStatus means no status picks an initial tab.
 */
abstract class LeagueEventDetailsViewModelController(
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    analyticsUseCase: AnalyticsUseCase,
): AutoPlayViewModelController<LeagueEventDetailsNavigationDelegate, LeagueEventDetailsViewModel>(
    analyticsUseCase,
    "event",
    arrayOf(),
    false,
    )
{

    /** Returns a list of quick-pages associated with this screen, as well as top position of the default page */
    abstract val pagesWithDefaultPage: Publisher<PagesWithDefaultPage>

    /** If true, then the highlights tab is on the screen */
    abstract fun isHighlightsTabVisible(): Publisher<Boolean>

    /**
     * Sets which pages were displayed on the screen
     * @param defaultPageForStatus The map of tab titles that will be initially rendered on the UI, per specific EventStatus.
     */
    abstract fun setPages(pages: List<Page>, defaultPageForStatus: Map<EventStatus, String> = hashMapOf())

    /**
     * Sets a callback that is triggered when a tab is selected.
     * The callback provides the page index and the ID of the selected tab.
     */
    abstract fun setTabSelectedCallback(callback: (index: Int, tabId: String) -> Unit)

    /**
     * Takes no arguments and returns nothing; the delegate type also includes
     * MultiplexFeatureListener, so multiplex callbacks share the navigation delegate.
     */
    abstract fun onMultiplexTapped()
}
