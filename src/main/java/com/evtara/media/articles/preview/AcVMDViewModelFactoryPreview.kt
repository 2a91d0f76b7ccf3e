/*
 * Builds article view models for previews by handing every factory call to a real
 * AcVMDViewModelFactoryImpl that is wired with preview use cases, repositories and fixed settings.
 * Each interface override forwards its arguments unchanged, so previews run the same view model
 * code as the real factory. Two extra no-argument helpers give a ready main view model and debug
 * view model. Both share one coroutine scope owned by the factory instance. The main view model
 * also gets a listener whose navigation calls do nothing and which always grants location
 * permission.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.bootstrap.AcPlatform
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.factories.AcVMDViewModelFactoryImpl
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.author.AcAuthorViewModel
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.evtara.media.articles.viewmodel.debug.AcDebugViewModel
import com.evtara.media.articles.viewmodel.debug.AcDebugViewModelImpl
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
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.viewmodels.declarative.util.CoroutineScopeProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Can be built with any platform and I18N instance; the no-arg constructor below fixes both for
 * previews. Every override only forwards to factoryImpl.
 */
@Instrumented
internal class AcVMDViewModelFactoryPreview(
    platform: AcPlatform,
    i18N: I18N
) : AcVMDViewModelFactory {

    /** The previews' platform and translations (as ArticlePreview builds it). */
    constructor() : this(AcPlatform.ANDROID, KWord)

    /**
     * Built once, during construction, from the constructor's platform and i18N and the preview
     * objects on AcUseCaseFactoryPreview and AcRepositoryFactoryPreview. Because it is shared by
     * all overrides, every view model this factory creates uses the same fixed date-time pattern,
     * brand (AcBrand.BNN), preview configuration builder and empty callback. To change a preview
     * setting, change it here.
     */
    private val factoryImpl = AcVMDViewModelFactoryImpl(
        platform,
        i18N,
        "MMM dd, YYYY 'at' h:mm a z",
        AcUseCaseFactoryPreview.articleUseCasePreview,
        AcUseCaseFactoryPreview.htmlEmbedUseCasePreview,
        AcUseCaseFactoryPreview.urlEmbedUseCasePreview,
        AcUseCaseFactoryPreview.articleErrorUseCasePreview,
        AcUseCaseFactoryPreview.fontSizeUseCasePreview,
        AcUseCaseFactoryPreview.cssEmbedUseCasePreview,
        AcUseCaseFactoryPreview.tokenUseCasePreview,
        AcUseCaseFactoryPreview.bodyWidgetViewModelFactory,
        AcUseCaseFactoryPreview.analyticsReceiver,
        AcUseCaseFactoryPreview.bookmarksUseCasePreview,
        { },
        BaseJasperBrandConfigurationBuilder("preview"),
        AcBrand.BNN,
        AcSwipeNavigationTutorialUseCasePreview(),
        AcRepositoryFactoryPreview.configurationRepositoryPreview
    )

    /**
     * The acVMDViewModelFactory argument is passed on as given and not replaced by factoryImpl.
     * The no-arg helper below passes this preview factory, so any child view models built through
     * that argument come back through these overrides.
     */
    override fun createAcMainViewModel(
        coroutineScope: CoroutineScope,
        navigationData: AcMainNavigationData,
        parentAnalyticsContext: BmAnalyticsContext?,
        navigationListener: AcMainNavigationListener,
        isDark: Flow<Boolean>,
        acVMDViewModelFactory: AcVMDViewModelFactory
    ): AcMainViewModel {
        return factoryImpl.createAcMainViewModel(
            coroutineScope,
            navigationData,
            parentAnalyticsContext,
            navigationListener,
            isDark,
            acVMDViewModelFactory
        )
    }

    override fun createArticlePageViewModel(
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
    ): AcArticlePageViewModel {
        // bodyContentWidth, brandOverride and advertisementPathOverride may be whatever the caller
        // supplies, including null for the nullable ones. They are handed on without checks or
        // defaults.
        return factoryImpl.createArticlePageViewModel(
            articleId,
            articleState,
            coroutineScope,
            relatedArticles,
            advertisementPathOverride,
            isDark,
            isCurrentArticle,
            navigationListener,
            onBookmarkAdded,
            onNavigateToNextPage,
            onNavigateToPreviousPage,
            analyticsReceiver,
            bodyContentWidth,
            analyticsParentContext,
            brandOverride
        )
    }

    /**
     * Wraps the override above with preview values so a preview can get a main view model with no
     * setup. The values are an AcMainNavigationData made from an empty string, no parent analytics
     * context, a listener that ignores navigation, and a light theme that never changes.
     */
    fun createAcMainViewModel(): AcMainViewModel {
        // Reads the scope property declared further down. It is set during construction, right
        // after factoryImpl, so it is ready before any method can run.
        return this.createAcMainViewModel(
            scope,
            AcMainNavigationData(""),
            null,
            NoopMainNavigationListener(),
            flowOf(false),
            this
        )
    }

    /**
     * One scope per factory instance, shared by the view models from both no-arg helpers. The
     * overrides instead use whatever scope their caller passes, so only these helper-made view
     * models depend on this one.
     */
    private val scope = CoroutineScopeProvider.provideMainWithSuperviserJob()

    /** The debug view's model, showing the preview use case's GraphQL status. */
    fun createAcDebugViewModel(): AcDebugViewModel = AcDebugViewModelImpl(scope, AcDebugUseCasePreview())

    /**
     * Unlike createArticlePageViewModel, this takes an article DataState the caller has already
     * resolved and a retryActionBlock. It has no bodyContentWidth, advertisementPathOverride or
     * brandOverride; everything is forwarded as given.
     */
    override fun createArticleStateViewModel(
        articleId: String,
        articleState: AcArticleState,
        coroutineScope: CoroutineScope,
        articleDataState: DataState<ArticleViewData, Throwable>,
        relatedArticles: List<AcRelatedArticle>,
        isDark: Flow<Boolean>,
        isCurrentArticle: Flow<Boolean>,
        navigationListener: AcMainNavigationListener,
        retryActionBlock: () -> Unit,
        onBookmarkAdded: () -> Unit,
        onNavigateToNextPage: () -> Unit,
        onNavigateToPreviousPage: () -> Unit,
        analyticsReceiver: AcAnalyticsReceiver,
        analyticsParentContext: BmAnalyticsContext?
    ): AcArticleStateViewModel {
        return factoryImpl.createArticleStateViewModel(
            articleId,
            articleState,
            coroutineScope,
            articleDataState,
            relatedArticles,
            isDark,
            isCurrentArticle,
            navigationListener,
            retryActionBlock,
            onBookmarkAdded,
            onNavigateToNextPage,
            onNavigateToPreviousPage,
            analyticsReceiver,
            analyticsParentContext
        )
    }

    /**
     * Returns the Loading variant only, and it needs nothing but a scope.
     */
    override fun createArticlePendingStateViewModel(coroutineScope: CoroutineScope): AcArticleStateViewModel.Loading {
        return factoryImpl.createArticlePendingStateViewModel(coroutineScope)
    }

    override fun createAuthorViewModel(
        coroutineScope: CoroutineScope,
        author: ArticleViewData.Author,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcAuthorViewModel {
        return factoryImpl.createAuthorViewModel(
            coroutineScope,
            author,
            navigationListener,
            analyticsContext
        )
    }

    /**
     * The index is forwarded with no range check, so whatever range factoryImpl expects is up to
     * the caller.
     */
    override fun createBodyContentItemViewModel(
        coroutineScope:
        CoroutineScope,
        bodyContent: ArticleViewData.BodyContent,
        isDark: Flow<Boolean>,
        index: Int,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        articleState: AcArticleState
    ): AcBodyContentViewModel {
        return factoryImpl.createBodyContentItemViewModel(
            coroutineScope,
            bodyContent,
            isDark,
            index,
            navigationListener,
            analyticsContext,
            articleState
        )
    }

    /**
     * articleFlow is passed on as a Flow, not a snapshot, so the navigation bar can follow later
     * DataState changes. navigateBack is the caller's lambda, not the listener's navigateBack.
     */
    override fun createNavigationBarViewModel(
        coroutineScope: CoroutineScope,
        articleFlow: Flow<DataState<ArticleViewData, Throwable>>,
        isDark: Flow<Boolean>,
        brandOverride: AcBrand?,
        navigateBack: () -> Unit
    ): AcNavigationBarViewModel {
        return factoryImpl.createNavigationBarViewModel(
            coroutineScope,
            articleFlow,
            isDark,
            brandOverride,
            navigateBack
        )
    }

    override fun createPlaylistItemViewModel(
        coroutineScope: CoroutineScope,
        videoItem: ArticleViewData.Video,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcPlaylistItemViewModel {
        return factoryImpl.createPlaylistItemViewModel(
            coroutineScope,
            videoItem,
            analyticsContext
        )
    }

    /**
     * Takes both the whole item list and the single item, along with the collection, and forwards
     * all three unchanged. Keeping them consistent is the caller's job.
     */
    override fun createRelatedCollectionItemViewModel(
        coroutineScope: CoroutineScope,
        relatedCollection: ArticleViewData.RelatedCollection,
        relatedCollectionItems: List<ArticleViewData.RelatedCollectionItem>,
        relatedCollectionItem: ArticleViewData.RelatedCollectionItem,
        bookmarkArticlesEnabled: Boolean,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        onBookmarkAdded: () -> Unit,
    ): AcRelatedCollectionItemViewModel {
        return factoryImpl.createRelatedCollectionItemViewModel(
            coroutineScope,
            relatedCollection,
            relatedCollectionItems,
            relatedCollectionItem,
            bookmarkArticlesEnabled,
            navigationListener,
            analyticsContext,
            onBookmarkAdded
        )
    }

    override fun createRelatedCollectionViewModel(
        coroutineScope: CoroutineScope,
        relatedCollection: ArticleViewData.RelatedCollection,
        bookmarkArticlesEnabled: Boolean,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        onBookmarkAdded: () -> Unit
    ): AcRelatedCollectionViewModel {
        return factoryImpl.createRelatedCollectionViewModel(
            coroutineScope,
            relatedCollection,
            bookmarkArticlesEnabled,
            navigationListener,
            analyticsContext,
            onBookmarkAdded
        )
    }

    /**
     * playListClips are view models already built, for example with createPlaylistItemViewModel,
     * not raw video data.
     */
    override fun createSelectedVideoItemViewModel(
        coroutineScope: CoroutineScope,
        selectedVideo: ArticleViewData.Video,
        playListClips: List<AcPlaylistItemViewModel>,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcSelectedVideoItemViewModel {
        return factoryImpl.createSelectedVideoItemViewModel(
            coroutineScope,
            selectedVideo,
            playListClips,
            navigationListener,
            analyticsContext
        )
    }

    /**
     * videoItemState is a Flow, so the item can react to state changes. Video selection is
     * reported through onSelectedVideoChanged rather than through the navigation listener.
     */
    override fun createVideoViewModel(
        coroutineScope: CoroutineScope,
        video: ArticleViewData.Video,
        videoItemState: Flow<AcVideoItemState>,
        navigationListener: AcMainNavigationListener,
        onSelectedVideoChanged: (ArticleViewData.Video) -> Unit,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcVideoItemViewModel {
        return factoryImpl.createVideoViewModel(
            coroutineScope,
            video,
            videoItemState,
            navigationListener,
            onSelectedVideoChanged,
            analyticsContext
        )
    }

    /**
     * The listener here is the same AcMainNavigationListener type that other methods call
     * navigationListener.
     */
    override fun createHeroCarouselItemViewModel(
        coroutineScope: CoroutineScope,
        heroItem: ArticleViewData.HeroItem,
        listener: AcMainNavigationListener,
        imageGalleryState: AcImageGalleryState
    ): AcHeroCarouselItemViewModel {
        return factoryImpl.createHeroCarouselItemViewModel(
            coroutineScope,
            heroItem,
            listener,
            imageGalleryState
        )
    }
}

/**
 * Used only by the no-arg createAcMainViewModel. Any navigation the previewed screens ask for is
 * swallowed, so tapping links, sharing or login in a preview has no effect.
 */
private class NoopMainNavigationListener : AcMainNavigationListener {
    /**
     * Always grants permission, so preview code that waits on this suspend call goes on as if the
     * user agreed.
     */
    override suspend fun requestLocationPermission(): Boolean {
        return true
    }

    /**
     * Drops the url and its analytics context; nothing is opened or logged here.
     */
    override fun navigateToUrl(
        url: String,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ) {
    }

    /**
     * Ignores the request whether or not fromMoreArticle is set, so the preview stays on the
     * current article.
     */
    override fun navigateToArticleDetail(
        currentArticleId: String,
        relatedArticles: List<AcRelatedArticle>,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        fromMoreArticle: Boolean
    ) {
    }

    override fun navigateToSubscription(analyticsContext: AcAnalyticsContext.ArticleContext) {
    }

    override fun navigateToLogin(analyticsContext: AcAnalyticsContext.ArticleContext) {
    }

    override fun navigateToWifiOnlySetting(analyticsContext: AcAnalyticsContext.ArticleContext) {
    }

    /**
     * No app is opened for any brand.
     */
    override fun openExternalApp(brand: AcBrand) {
    }

    override fun navigateToSponsor(
        sponsorData: ArticleViewData.SponsorData,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ) {
    }

    /**
     * Does nothing. The navigation bar gets its own navigateBack lambda from
     * createNavigationBarViewModel, which is separate from this one.
     */
    override fun navigateBack() {
    }

    /**
     * Title, url and context are all dropped; no share sheet is shown.
     */
    override fun shareArticle(
        articleTitle: String,
        url: String,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ) {
    }
}
