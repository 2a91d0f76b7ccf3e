package com.evtara.media.feed.factories

import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.model.FeedResizableImage
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.feed.usecase.model.FeedSettings
import com.evtara.media.feed.usecase.model.Layout
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.FeedItemContent
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Interface for factories that transform feed items from the data layer into feed content used by the presentation layer.
 */
interface FeedItemContentFactory {

  /**
   * Creates a feed item content from a feed collection item.
   *
   * @param feedCollectionItem The feed collection item from the data layer
   * @param index The index of this item in the list
   * @param layout The layout used to compute the dimensions of the items
   * @param navigationListener The navigation listener for handling user interactions with the content
   * @param overrideImage Optional override image for the content
   * @param relatedArticles List of related articles
   * @return The feed item content ready for presentation
   */
  fun createFeedItemContent(
    feedCollectionItem: FeedCollectionItem,
    index: Int,
    settings: FeedSettings,
    layout: Layout,
    navigationListener: PageFeedViewNavigationListener?,
    overrideImage: FeedResizableImage? = null,
    relatedArticles: List<FeedRelatedArticle> = emptyList(),
    onNavigationAction: () -> Unit = {}
  ): FeedItemContent

  /**
   * Used by callers that resolve the factory through Koin, as LinearFeedContentFactoryImpl does.
   * Each resolved instance then receives that caller's coroutine scope.
   */
  companion object {
    /**
     * Parameters for [FeedItemContentFactory].
     */
    fun parameters(coroutineScope: CoroutineScope): ParametersHolder {
      // The scope is the only injected parameter, so a constructor that takes more injected
      // parameters would need this list extended.
      return parametersOf(coroutineScope)
    }
  }
}
