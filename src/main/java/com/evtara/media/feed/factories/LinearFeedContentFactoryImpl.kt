/*
 * Turns each linear feed component into presentation content according to its kind. Articles and
 * loading placeholders become item content built by a lazily injected item factory. Ads become
 * banner content with a localized accessibility label, and the empty state comes from the injected
 * error-content factory. Every item uses one fixed single-item layout and the story settings given
 * when this factory was created, so all stories in a linear feed share those settings.
 */
package com.evtara.media.feed.factories

import com.evtara.media.feed.factories.layout.LinearFeedLayout
import com.evtara.media.feed.localization.FeedKWordTranslation
import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.feed.usecase.model.HardcodedLayout
import com.evtara.media.feed.usecase.model.LinearFeedComponent
import com.evtara.media.feed.usecase.model.StorySettings
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.FeedAdContent
import com.evtara.media.feed.viewmodel.content.FeedAdvertisementBanner
import com.evtara.media.feed.viewmodel.content.FeedItemContent
import com.evtara.media.feed.viewmodel.content.FeedTextStyle
import com.evtara.media.feed.viewmodel.content.LinearFeedComponentContent
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Factory
class LinearFeedContentFactoryImpl(
  private val i18N: I18N,
  @InjectedParam private val settings: StorySettings,
  @InjectedParam private val feedErrorContentFactory: FeedErrorContentFactory,
  @InjectedParam private val coroutineScope: CoroutineScope
) : LinearFeedContentFactory, KoinComponent {
  /**
   * Koin resolves this on the first access to feedItemContentFactory and hands this factory's
   * coroutine scope to the item factory.
   */
  private val feedItemContentFactoryLazy: Lazy<FeedItemContentFactory> =
    inject {
      FeedItemContentFactory.parameters(coroutineScope)
    }
  private val feedItemContentFactory: FeedItemContentFactory
    get() = feedItemContentFactoryLazy.value

  /**
   * Every item shares this layout: one item per row, with breakpoints taken from LinearFeedLayout.
   */
  private val layout =
    HardcodedLayout(
      itemCount = 1,
      breakpoints = LinearFeedLayout.breakpoints
    )

  private fun createAdContent(component: LinearFeedComponent.AdContent): LinearFeedComponentContent.AdContent {
    // The id combines unit, slot and component index. For example, unit u, slot top and index 3
    // give ad-u-top-3, so two slots of the same unit get different ids.
    val adId = "ad-${component.item.adUnit}-${component.item.slotName}-${component.index}"
    return LinearFeedComponentContent.AdContent(
      ad =
        FeedAdContent(
          id = adId,
          advertisement =
            FeedAdvertisementBanner(
              adUnit = component.item.adUnit,
              slotName = component.item.slotName,
              adLabel = component.item.adLabel,
              adLabelTextStyle = FeedTextStyle.adLabelFeedTextStyle(component.item.adLabelAlignment.toTextAlignment()),
              accessibilityLabel = i18N.get(FeedKWordTranslation.FEED_ADVERTISEMENT_ACCESSIBILITY_LABEL)
            )
        )
    )
  }

  private fun createContent(
    component: LinearFeedComponent.Content,
    index: Int,
    relatedArticles: List<FeedRelatedArticle>,
    navigationListener: PageFeedViewNavigationListener?
  ): LinearFeedComponentContent.Content {
    // The content id is the item's own id, not its position.
    return LinearFeedComponentContent.Content(
      id = component.item.id,
      item =
        createFeedItemContent(
          component.item,
          index = index,
          navigationListener = navigationListener,
          relatedArticles = relatedArticles
        )
    )
  }

  private fun createFeedItemContent(
    item: FeedCollectionItem,
    index: Int,
    relatedArticles: List<FeedRelatedArticle>,
    navigationListener: PageFeedViewNavigationListener?
  ): FeedItemContent {
    // Only the item, index, listener and related articles vary per call. Settings and layout are
    // fixed for the lifetime of this factory, and no override image or navigation action is
    // passed.
    return feedItemContentFactory.createFeedItemContent(
      feedCollectionItem = item,
      index = index,
      settings = settings,
      layout = layout,
      navigationListener = navigationListener,
      relatedArticles = relatedArticles
    )
  }

  private fun createLoadingContent(
    component: LinearFeedComponent.Loading,
    index: Int,
    navigationListener: PageFeedViewNavigationListener?
  ): LinearFeedComponentContent.Loading {
    // Loading placeholders are built through the same item factory but never receive related
    // articles.
    return LinearFeedComponentContent.Loading(
      id = component.item.id,
      item =
        createFeedItemContent(
          component.item,
          index = index,
          navigationListener = navigationListener,
          relatedArticles = emptyList()
        )
    )
  }

  override fun content(
    component: LinearFeedComponent,
    navigationListener: PageFeedViewNavigationListener?
  ): LinearFeedComponentContent {
    // Used as an expression without an else branch, this when must cover every LinearFeedComponent
    // subtype, so a new subtype needs a branch here. The empty state always gets the fixed id
    // empty.
    return when (component) {
      is LinearFeedComponent.Content ->
        createContent(
          component,
          component.index,
          component.relatedArticles,
          navigationListener
        )

      is LinearFeedComponent.AdContent ->
        createAdContent(component)

      is LinearFeedComponent.Empty ->
        LinearFeedComponentContent.Empty(id = "empty", content = feedErrorContentFactory.createEmptyContent(navigationListener))

      is LinearFeedComponent.Loading -> createLoadingContent(component, component.index, navigationListener)
    }
  }
}
