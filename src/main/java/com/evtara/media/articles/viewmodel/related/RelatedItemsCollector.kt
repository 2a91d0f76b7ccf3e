/*
 * Turns each emitted list of related collection items into a list of item view models built by the
 * factory, and emits that list downstream. Every view model from one emission gets the same scope,
 * collection, bookmark flag, navigation listener, analytics context and bookmark callback.
 */
package com.evtara.media.articles.viewmodel.related

import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.usecase.ArticleViewData.RelatedCollection
import com.evtara.media.articles.usecase.ArticleViewData.RelatedCollectionItem
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RelatedItemsCollector(
    private val collector: FlowCollector<List<AcRelatedCollectionItemViewModel>>,
    private val viewModelFactory: AcVMDViewModelFactory,
    private val coroutineScope: CoroutineScope,
    private val relatedCollection: RelatedCollection,
    private val bookmarkArticlesEnabled: Boolean,
    private val navigationListener: AcMainNavigationListener,
    private val analyticsContext: AcAnalyticsContext.ArticleContext,
    private val onBookmarkAdded: () -> Unit
) : FlowCollector<List<RelatedCollectionItem>> {
    override suspend fun emit(value: List<RelatedCollectionItem>) {
        // Order and size follow the input, one view model per item, so an empty list emits an
        // empty list. Each item also receives the full list, and fresh view models are built on
        // every emission.
        collector.emit(
            value.map { item ->
                viewModelFactory.createRelatedCollectionItemViewModel(
                    coroutineScope = coroutineScope,
                    relatedCollection = relatedCollection,
                    relatedCollectionItems = value,
                    relatedCollectionItem = item,
                    bookmarkArticlesEnabled = bookmarkArticlesEnabled,
                    navigationListener = navigationListener,
                    analyticsContext = analyticsContext,
                    onBookmarkAdded = onBookmarkAdded
                )
            }
        )
    }
}
