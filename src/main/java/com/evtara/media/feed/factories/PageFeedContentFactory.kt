package com.evtara.media.feed.factories

import com.evtara.media.feed.usecase.model.PageFeed
import com.evtara.media.feed.viewmodel.FeedThemeProvider
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.PageFeedContent
import com.evtara.media.utils.analytics.BmAnalyticsContext
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Interface for factories that transform a page feed from the data layer into feed content used by the presentation layer.
 */
interface PageFeedContentFactory {
  /**
   * Creates a page feed content from a feed item.
   *
   * @param item The page feed item from the data layer
   * @param clusterWidgetFactory The cluster widget factory for creating the cluster widget contents
   * @param themeProvider The theme provider for styling the content
   * @param navigationListener The navigation listener for handling user interactions with the content
   * @return The page feed content ready for presentation
   */
  fun content(
    item: PageFeed,
    clusterWidgetFactory: ClusterWidgetFactory,
    themeProvider: FeedThemeProvider,
    navigationListener: PageFeedViewNavigationListener?,
    refreshAction: () -> Unit
  ): PageFeedContent

  /**
   * The analytics context may be null and is passed on as is, ahead of the coroutine scope.
   */
  companion object {
    /**
     * Parameters for [PageFeedContentFactory].
     */
    fun parameters(
      analyticsContext: BmAnalyticsContext?,
      coroutineScope: CoroutineScope
    ): ParametersHolder {
      // Koin matches these values to the factory's injected parameters in this order.
      return parametersOf(analyticsContext, coroutineScope)
    }
  }
}
