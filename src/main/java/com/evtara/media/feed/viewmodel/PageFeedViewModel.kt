/*
 * Abstract base for page feed view models: subclasses supply the cluster widget factory and a
 * content StateFlow, while the companion packs navigation data, theme provider and analytics
 * context into Koin parameters for injection.
 */
package com.evtara.media.feed.viewmodel

import com.evtara.media.feed.factories.ClusterWidgetFactory
import com.evtara.media.feed.viewmodel.content.PageFeedContent
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.pilot.viewmodel.PilotViewModel
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

public abstract class PageFeedViewModel : PilotViewModel(), FeedRefreshable {
    public open var navigationDelegate: PageFeedViewNavigationDelegate? by weakAtomicReference()

    public abstract val clusterWidgetFactory: ClusterWidgetFactory

    /**
     * As a StateFlow it always holds a current value, so a new collector gets the latest content
     * at once.
     */
    public abstract val content: StateFlow<PageFeedContent>

    public override fun onCleared() {
        super.onCleared()
    }

    public companion object {
        /**
         * Koin passes these values in this order, so a definition reading them by index must
         * expect navigationData, themeProvider, then a possibly null analyticsContext.
         */
        public fun parameters(
            navigationData: PageFeedViewNavigationData,
            themeProvider: FeedThemeProvider,
            analyticsContext: BmAnalyticsContext?,
        ): ParametersHolder = parametersOf(navigationData, themeProvider, analyticsContext)
    }
}
