/*
 * Lets callers get feed view models without Koin's inline helpers: each method calls get on the
 * default Koin context, with a parameter block built from its arguments. Koin must already be
 * started with definitions for these types, or get throws.
 */
package com.evtara.media.feed.bootstrap

import com.evtara.media.feed.factories.FeedErrorContentFactory
import com.evtara.media.feed.viewmodel.FeedThemeProvider
import com.evtara.media.feed.viewmodel.LinearFeedViewModel
import com.evtara.media.feed.viewmodel.LinearFeedViewNavigationData
import com.evtara.media.feed.viewmodel.PageFeedViewModel
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationData
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Resolves feed ViewModels from Koin.
 */
@Instrumented
class FeedIOSKoin : KoinComponent {

    /**
     * The error-content factory is also resolved from Koin when this is called, then passed with
     * the navigation data.
     */
    fun linearFeedViewModel(navigationData: LinearFeedViewNavigationData): LinearFeedViewModel =
        this.get {
            LinearFeedViewModel.parameters(navigationData, get<FeedErrorContentFactory>())
        }

    /**
     * No factory is resolved here; the theme provider and the nullable analytics context come
     * straight from the caller.
     */
    fun pageFeedViewModel(
        navigationData: PageFeedViewNavigationData,
        themeProvider: FeedThemeProvider,
        analyticsContext: BmAnalyticsContext?,
    ): PageFeedViewModel =
        this.get {
            PageFeedViewModel.parameters(
                navigationData,
                themeProvider,
                analyticsContext,
            )
        }
}
