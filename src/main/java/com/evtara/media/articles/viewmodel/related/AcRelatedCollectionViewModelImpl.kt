/*
 * Turns one related collection from the article data into a declarative view model. Its id and
 * title are copied once, and its collection type is mapped to a display style. Its item flow is
 * bound to a list view model. Each list the collection emits is rebuilt into item view models
 * through the factory, which also receives the shared navigation listener, analytics context and
 * bookmark callback.
 */
package com.evtara.media.articles.viewmodel.related

import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

@Instrumented
class AcRelatedCollectionViewModelImpl(
    coroutineScope: CoroutineScope,
    relatedCollection: ArticleViewData.RelatedCollection,
    bookmarkArticlesEnabled: Boolean,
    navigationListener: AcMainNavigationListener,
    analyticsContext: AcAnalyticsContext.ArticleContext,
    viewModelFactory: AcVMDViewModelFactory,
    onBookmarkAdded: () -> Unit
) : VMDViewModelImpl(coroutineScope), AcRelatedCollectionViewModel {

    override val identifier: String = relatedCollection.id

    override val title: String = relatedCollection.title

    /**
     * The when has no else branch, so adding a new collection type stops this from compiling until
     * that type is given a style.
     */
    override val style: AcRelatedCollectionStyle = when (relatedCollection.relatedCollectionType) {
        ArticleViewData.RelatedCollectionType.MORE_STORIES -> AcRelatedCollectionStyle.MORE_STORIES
        ArticleViewData.RelatedCollectionType.MORE_STORIES_FROM_BRAND -> AcRelatedCollectionStyle.MORE_STORIES_FROM_BRAND
        ArticleViewData.RelatedCollectionType.LEADER_PROFILE -> AcRelatedCollectionStyle.LEADER_PROFILE
    }

    /**
     * The list starts empty and fills only once the collection's item flow emits; each emitted
     * list is mapped in full to newly created item view models.
     */
    override val items: VMDListViewModel<AcRelatedCollectionItemViewModel> =
        VMDComponents.List.empty<AcRelatedCollectionItemViewModel>(coroutineScope) {
            // The factory gets the whole emitted list next to each item, so a list of three items
            // yields three factory calls that each see all three.
            bindElements(relatedCollection.items.map { items ->
                items.map { item ->
                    viewModelFactory.createRelatedCollectionItemViewModel(
                        coroutineScope,
                        relatedCollection,
                        items,
                        item,
                        bookmarkArticlesEnabled,
                        navigationListener,
                        analyticsContext,
                        onBookmarkAdded
                    )
                }
            })
        }
}
