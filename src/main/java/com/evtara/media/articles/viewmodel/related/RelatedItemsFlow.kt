/*
 * Exposes a cold flow of related-item view model lists: collecting it subscribes to the source
 * items flow and routes each emission through a RelatedItemsCollector that maps items to view
 * models. The constructor only stores configuration, and no work happens until collect is called.
 */
package com.evtara.media.articles.viewmodel.related

import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.usecase.ArticleViewData.RelatedCollection
import com.evtara.media.articles.usecase.ArticleViewData.RelatedCollectionItem
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RelatedItemsFlow(
    private val itemsFlow: Flow<List<RelatedCollectionItem>>,
    private val viewModelFactory: AcVMDViewModelFactory,
    private val coroutineScope: CoroutineScope,
    private val relatedCollection: RelatedCollection,
    private val bookmarkArticlesEnabled: Boolean,
    private val navigationListener: AcMainNavigationListener,
    private val analyticsContext: AcAnalyticsContext.ArticleContext,
    private val onBookmarkAdded: () -> Unit
) : Flow<List<AcRelatedCollectionItemViewModel>> {
    /**
     * Each call builds a new collector with this instance's settings and suspends until itemsFlow
     * completes; failures from upstream, the factory or the downstream collector propagate to the
     * caller.
     */
    override suspend fun collect(collector: FlowCollector<List<AcRelatedCollectionItemViewModel>>) {
        itemsFlow.collect(
            collector = RelatedItemsCollector(
                collector = collector,
                viewModelFactory = viewModelFactory,
                coroutineScope = coroutineScope,
                relatedCollection = relatedCollection,
                bookmarkArticlesEnabled = bookmarkArticlesEnabled,
                navigationListener = navigationListener,
                analyticsContext = analyticsContext,
                onBookmarkAdded = onBookmarkAdded
            )
        )
    }
}
