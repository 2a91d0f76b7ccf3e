/*
 * Declares creators for the article screen's view models, from the main container down to article
 * pages, the navigation bar, hero carousel, body content, authors, videos and related collections.
 * Each creator takes the CoroutineScope the new view model should run in, and most take an
 * AcMainNavigationListener so taps are routed back to the main screen. Article-level creators
 * receive isDark and isCurrentArticle flows, while child creators receive an
 * AcAnalyticsContext.ArticleContext. createAcMainViewModel is handed a factory instance, so the
 * main view model can build its children through the implementation it is given.
 */
package com.evtara.media.articles.factories

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.author.AcAuthorViewModel
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.evtara.media.articles.viewmodel.hero.AcHeroCarouselItemViewModel
import com.evtara.media.articles.viewmodel.image.AcImageGalleryState
import com.evtara.media.articles.viewmodel.main.AcArticlePageViewModel
import com.evtara.media.articles.viewmodel.main.AcArticleState
import com.evtara.media.articles.viewmodel.main.AcArticleStateViewModel
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.evtara.media.articles.viewmodel.main.AcMainViewModel
import com.evtara.media.articles.viewmodel.main.AcNavigationBarViewModel
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionItemViewModel
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionViewModel
import com.evtara.media.articles.viewmodel.video.AcPlaylistItemViewModel
import com.evtara.media.articles.viewmodel.video.AcSelectedVideoItemViewModel
import com.evtara.media.articles.viewmodel.video.AcVideoItemState
import com.evtara.media.articles.viewmodel.video.AcVideoItemViewModel
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.trikot.datasources.DataState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface AcVMDViewModelFactory {

    /**
     * parentAnalyticsContext is nullable, so a main view model can be created without an enclosing
     * analytics context.
     */
    fun createAcMainViewModel(
        coroutineScope: CoroutineScope,
        navigationData: AcMainNavigationData,
        parentAnalyticsContext: BmAnalyticsContext?,
        navigationListener: AcMainNavigationListener,
        isDark: Flow<Boolean>,
        acVMDViewModelFactory: AcVMDViewModelFactory
    ): AcMainViewModel

    /**
     * Builds an article's state view model from a DataState that is already known;
     * retryActionBlock and onBookmarkAdded default to no-ops, while both page navigation callbacks
     * must be supplied.
     */
    fun createArticleStateViewModel(
        articleId: String,
        articleState: AcArticleState,
        coroutineScope: CoroutineScope,
        articleDataState: DataState<ArticleViewData, Throwable>,
        relatedArticles: List<AcRelatedArticle>,
        isDark: Flow<Boolean>,
        isCurrentArticle: Flow<Boolean>,
        navigationListener: AcMainNavigationListener,
        retryActionBlock: () -> Unit = {},
        onBookmarkAdded: () -> Unit = {},
        onNavigateToNextPage: () -> Unit,
        onNavigateToPreviousPage: () -> Unit,
        analyticsReceiver: AcAnalyticsReceiver,
        analyticsParentContext: BmAnalyticsContext?,
    ): AcArticleStateViewModel

    /**
     * Unlike createArticleStateViewModel, takes no DataState, adds an optional advertisement path
     * and brand override, and reads the body content width from a StateFlow, which always holds a
     * current value.
     */
    fun createArticlePageViewModel(
        articleId: String,
        articleState: AcArticleState,
        coroutineScope: CoroutineScope,
        relatedArticles: List<AcRelatedArticle>,
        advertisementPathOverride: String?,
        isDark: Flow<Boolean>,
        isCurrentArticle: Flow<Boolean>,
        navigationListener: AcMainNavigationListener,
        onBookmarkAdded: () -> Unit,
        onNavigateToNextPage: () -> Unit,
        onNavigateToPreviousPage: () -> Unit,
        analyticsReceiver: AcAnalyticsReceiver,
        bodyContentWidth: StateFlow<Float>,
        analyticsParentContext: BmAnalyticsContext?,
        brandOverride: AcBrand?
    ): AcArticlePageViewModel

    /**
     * The return type is narrowed to AcArticleStateViewModel.Loading, and only a scope is
     * required.
     */
    fun createArticlePendingStateViewModel(
        coroutineScope: CoroutineScope
    ): AcArticleStateViewModel.Loading

    /**
     * The imageGalleryState is passed in rather than created here, so several hero items can be
     * given the same instance.
     */
    fun createHeroCarouselItemViewModel(
        coroutineScope: CoroutineScope,
        heroItem: ArticleViewData.HeroItem,
        listener: AcMainNavigationListener,
        imageGalleryState: AcImageGalleryState,
    ): AcHeroCarouselItemViewModel

    /**
     * Takes the article as a Flow of DataState rather than a loaded value, so the bar can follow
     * the article's state over time; navigateBack is its only navigation hook.
     */
    fun createNavigationBarViewModel(
        coroutineScope: CoroutineScope,
        articleFlow: Flow<DataState<ArticleViewData, Throwable>>,
        isDark: Flow<Boolean>,
        brandOverride: AcBrand?,
        navigateBack: () -> Unit
    ): AcNavigationBarViewModel

    /**
     * Author analytics are reported under the ArticleContext of the enclosing article.
     */
    fun createAuthorViewModel(
        coroutineScope: CoroutineScope,
        author: ArticleViewData.Author,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcAuthorViewModel

    /**
     * index is the position of this block in the article body, and articleState is passed so the
     * content view model can take the article's state into account.
     */
    fun createBodyContentItemViewModel(
        coroutineScope: CoroutineScope,
        bodyContent: ArticleViewData.BodyContent,
        isDark: Flow<Boolean>,
        index: Int,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        articleState: AcArticleState
    ): AcBodyContentViewModel

    /**
     * videoItemState is a Flow, so the item's state can change after creation;
     * onSelectedVideoChanged reports the Video that becomes selected.
     */
    fun createVideoViewModel(
        coroutineScope: CoroutineScope,
        video: ArticleViewData.Video,
        videoItemState: Flow<AcVideoItemState>,
        navigationListener: AcMainNavigationListener,
        onSelectedVideoChanged: (ArticleViewData.Video) -> Unit,
        analyticsContext: AcAnalyticsContext.ArticleContext,
    ): AcVideoItemViewModel

    /**
     * Receives already-built playlist item view models, so callers create those first, for example
     * through createPlaylistItemViewModel.
     */
    fun createSelectedVideoItemViewModel(
        coroutineScope: CoroutineScope,
        selectedVideo: ArticleViewData.Video,
        playListClips: List<AcPlaylistItemViewModel>,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
    ): AcSelectedVideoItemViewModel

    /**
     * Takes no navigation listener, unlike the other video creators.
     */
    fun createPlaylistItemViewModel(
        coroutineScope: CoroutineScope,
        videoItem: ArticleViewData.Video,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        ): AcPlaylistItemViewModel

    /**
     * bookmarkArticlesEnabled and onBookmarkAdded carry the bookmarking settings for the
     * collection's articles.
     */
    fun createRelatedCollectionViewModel(
        coroutineScope: CoroutineScope,
        relatedCollection: ArticleViewData.RelatedCollection,
        bookmarkArticlesEnabled: Boolean,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        onBookmarkAdded: () -> Unit
    ): AcRelatedCollectionViewModel

    /**
     * Gets the parent collection and its full item list along with the single item this view model
     * represents, plus the same bookmark settings as createRelatedCollectionViewModel.
     */
    fun createRelatedCollectionItemViewModel(
        coroutineScope: CoroutineScope,
        relatedCollection: ArticleViewData.RelatedCollection,
        relatedCollectionItems: List<ArticleViewData.RelatedCollectionItem>,
        relatedCollectionItem: ArticleViewData.RelatedCollectionItem,
        bookmarkArticlesEnabled: Boolean,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        onBookmarkAdded: () -> Unit
    ): AcRelatedCollectionItemViewModel
}
