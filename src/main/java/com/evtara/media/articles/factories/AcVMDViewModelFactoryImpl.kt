/*
 * Builds every view model of the article reader from caller-supplied scopes, flows, listeners and
 * callbacks, combined with use cases, translations, brand and configuration injected once through
 * the constructor. Several create methods pass this factory into the view model they build: the
 * page, the data state, the related collection and, by choice of the caller, the main view model.
 * Those view models can then ask the same factory for their children: state, body content, hero,
 * author, video and related items. The factory holds no mutable state of its own. The one value
 * read at call time is the advertisement configuration, taken from the configuration repository
 * each time a video view model is built.
 */
package com.evtara.media.articles.factories

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.bootstrap.AcPlatform
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.configuration.AcConfiguration
import com.evtara.media.articles.configuration.playbackLanguage
import com.evtara.media.articles.exceptions.AcArticleNoLongerAvailableException
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.logger.AcLogger
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.model.toTranslationKey
import com.evtara.media.articles.repository.AcConfigurationRepository
import com.evtara.media.articles.usecase.AcArticleErrorUseCase
import com.evtara.media.articles.usecase.AcArticleUseCase
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.articles.usecase.AcCssEmbedUseCase
import com.evtara.media.articles.usecase.AcFontSizeUseCase
import com.evtara.media.articles.usecase.AcHtmlEmbedUseCase
import com.evtara.media.articles.usecase.AcSwipeNavigationTutorialUseCase
import com.evtara.media.articles.usecase.AcUrlEmbedUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.author.AcAuthorViewModel
import com.evtara.media.articles.viewmodel.author.AcAuthorViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcAdvertisementBodyContentViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.evtara.media.articles.viewmodel.content.AcGalleryImageEmbedBodyContentViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcHtmlBodyContentViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcHtmlEmbedBodyContentViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcHtmlStatsTableContentViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcLeaderProfileViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcListEmbedContentViewModelmpl
import com.evtara.media.articles.viewmodel.content.AcNativeTableContentViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcQuoteEmbedBodyContentViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcVideoEmbedViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcWidgetBodyContentViewModelImpl
import com.evtara.media.articles.viewmodel.hero.AcHeroCarouselItemViewModel
import com.evtara.media.articles.viewmodel.hero.AcImageHeroCarouselItemViewModelImpl
import com.evtara.media.articles.viewmodel.image.AcImageGalleryState
import com.evtara.media.articles.viewmodel.main.AcArticleDataStateViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcArticleErrorStateViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcArticleLoadingStateViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcArticlePageViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcArticleState
import com.evtara.media.articles.viewmodel.main.AcArticleStateViewModel
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.evtara.media.articles.viewmodel.main.AcMainViewModel
import com.evtara.media.articles.viewmodel.main.AcMainViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcNavigationBarViewModel
import com.evtara.media.articles.viewmodel.main.AcNavigationBarViewModelImpl
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionItemViewModelImpl
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionViewModelImpl
import com.evtara.media.articles.viewmodel.video.AcPlaylistItemViewModel
import com.evtara.media.articles.viewmodel.video.AcPlaylistItemViewModelImpl
import com.evtara.media.articles.viewmodel.video.AcSelectedVideoItemViewModel
import com.evtara.media.articles.viewmodel.video.AcSelectedVideoItemViewModelImpl
import com.evtara.media.articles.viewmodel.video.AcVideoItemState
import com.evtara.media.articles.viewmodel.video.AcVideoItemViewModel
import com.evtara.media.articles.viewmodel.video.AcVideoItemViewModelImpl
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Koin's Single annotation makes this factory one shared instance in its graph, so every view
 * model it builds sees the same injected use cases, translations, brand and date format. The
 * constructor's named qualifiers choose which binding fills the date format string, the analytics
 * receiver, the brand and the video-start callback; changing a qualifier changes which registered
 * value is injected.
 */
@Single
@Instrumented
internal class AcVMDViewModelFactoryImpl(
    private val platform: AcPlatform,
    private val i18N: I18N,
    @Named("LONG_DATE_FORMAT")
    private val longDateFormat: String,
    private val articleUseCase: AcArticleUseCase,
    private val htmlEmbedUseCase: AcHtmlEmbedUseCase,
    private val urlEmbedUseCase: AcUrlEmbedUseCase,
    private val articleErrorUseCase: AcArticleErrorUseCase,
    private val fontSizeUseCase: AcFontSizeUseCase,
    private val cssEmbedUseCase: AcCssEmbedUseCase,
    private val tokenUseCase: TokenUseCase,
    private val bodyWidgetViewModelFactory: AcBodyWidgetViewModelFactory,
    @Named("ANALYTICS_RECEIVER")
    private val analyticsReceiver: AcAnalyticsReceiver,
    private val bookmarksUseCase: AcBookmarkUseCase,
    @Named("ON_ARTICLE_VIDEO_STARTED")
    private val onArticleVideoStarted: () -> Unit,
    private val baseJasperBrandConfigurationBuilder: BaseJasperBrandConfigurationBuilder,
    @Named("AC_BRAND")
    private val brand: AcBrand,
    private val swipeNavigationTutorialUseCase: AcSwipeNavigationTutorialUseCase,
    private val configurationRepository: AcConfigurationRepository
) : AcVMDViewModelFactory {

    /**
     * Builds the top-level view model for one article page and hands it this factory plus the
     * article use case, so the page can load its data and later request state view models from
     * here. The analyticsReceiver parameter shadows the injected field of the same name, so the
     * caller's receiver is the one passed on, not the factory's own. A brandOverride of null is
     * forwarded as is.
     */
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
    ) = AcArticlePageViewModelImpl(
        coroutineScope = coroutineScope,
        viewModelFactory = this,
        acArticleUseCase = articleUseCase,
        articleId = articleId,
        articleState = articleState,
        advertisementPathOverride = advertisementPathOverride,
        relatedArticles = relatedArticles,
        isDark = isDark,
        isCurrentArticle = isCurrentArticle,
        navigationListener = navigationListener,
        onBookmarkAdded = onBookmarkAdded,
        onNavigateToNextPage = onNavigateToNextPage,
        onNavigateToPreviousPage = onNavigateToPreviousPage,
        analyticsReceiver = analyticsReceiver,
        bodyContentWidth = bodyContentWidth,
        analyticsParentContext = analyticsParentContext,
        brandOverride = brandOverride
    )

    /**
     * Builds one item in a related-articles collection. It takes the whole item list as well as
     * the single item, and adds the injected analytics receiver, bookmark use case and
     * translations. Unlike the page and state builders, it has no receiver parameter, so the
     * factory-wide analytics receiver is always the one used here.
     */
    override fun createRelatedCollectionItemViewModel(
        coroutineScope: CoroutineScope,
        relatedCollection: ArticleViewData.RelatedCollection,
        relatedCollectionItems: List<ArticleViewData.RelatedCollectionItem>,
        relatedCollectionItem: ArticleViewData.RelatedCollectionItem,
        bookmarkArticlesEnabled: Boolean,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        onBookmarkAdded: () -> Unit
    ) = AcRelatedCollectionItemViewModelImpl(
        coroutineScope = coroutineScope,
        relatedCollection = relatedCollection,
        relatedCollectionItems = relatedCollectionItems,
        relatedCollectionItem = relatedCollectionItem,
        bookmarkArticlesEnabled = bookmarkArticlesEnabled,
        navigationListener = navigationListener,
        analyticsContext = analyticsContext,
        analyticsReceiver = analyticsReceiver,
        bookmarkUseCase = bookmarksUseCase,
        i18N = i18N,
        onBookmarkAdded = onBookmarkAdded
    )

    /**
     * Builds the related-collection container and passes it this factory, so that it can later
     * create its items through createRelatedCollectionItemViewModel with the same bookmark flag,
     * listener, analytics context and bookmark callback.
     */
    override fun createRelatedCollectionViewModel(
        coroutineScope: CoroutineScope,
        relatedCollection: ArticleViewData.RelatedCollection,
        bookmarkArticlesEnabled: Boolean,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        onBookmarkAdded: () -> Unit
    ) = AcRelatedCollectionViewModelImpl(
        coroutineScope = coroutineScope,
        relatedCollection = relatedCollection,
        bookmarkArticlesEnabled = bookmarkArticlesEnabled,
        navigationListener = navigationListener,
        analyticsContext = analyticsContext,
        viewModelFactory = this,
        onBookmarkAdded = onBookmarkAdded
    )

    /**
     * Builds the main reader view model together with the injected font-size, swipe-tutorial and
     * analytics dependencies.
     */
    override fun createAcMainViewModel(
        coroutineScope: CoroutineScope,
        navigationData: AcMainNavigationData,
        parentAnalyticsContext: BmAnalyticsContext?,
        navigationListener: AcMainNavigationListener,
        isDark: Flow<Boolean>,
        acVMDViewModelFactory: AcVMDViewModelFactory
    ): AcMainViewModel {
        // The factory handed on is the caller's acVMDViewModelFactory argument, not this instance,
        // so a caller can supply a different factory for everything the main view model creates
        // below it.
        return AcMainViewModelImpl(
            coroutineScope = coroutineScope,
            navigationData = navigationData,
            parentAnalyticsContext = parentAnalyticsContext,
            navigationListener = navigationListener,
            isDark = isDark,
            acVMDViewModelFactory = acVMDViewModelFactory,
            fontSizeUseCase = fontSizeUseCase,
            analyticsReceiver = analyticsReceiver,
            i18n = i18N,
            swipeNavigationTutorialUseCase = swipeNavigationTutorialUseCase
        )
    }

    /**
     * Gives a loading view model for an article whose data has not been requested yet. It is the
     * same class that createArticleStateViewModel falls back to when its DataState holds neither a
     * value nor an error.
     */
    override fun createArticlePendingStateViewModel(coroutineScope: CoroutineScope): AcArticleStateViewModel.Loading {
        // Only translations and the scope are needed, because a loading state carries no article
        // data.
        return AcArticleLoadingStateViewModelImpl(
            i18N = i18N,
            coroutineScope = coroutineScope
        )
    }

    /**
     * Chooses which view model represents the article's current DataState: data, error or loading.
     * The caller's analyticsReceiver shadows the injected field and is the one given to the data
     * view model. The retry block is used only when the error view model is built. The data view
     * model gets this factory, so its body, hero and video children come from here too.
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
        // Reads the loaded article, if any, from the DataState; it is null when no value is held.
        val state = articleDataState.value()
        // The error, if any, is read separately, because a DataState can hold both a value and an
        // error at the same time.
        val throwable = articleDataState.error()
        // The branches are tried in order. For example, value present with a network error gives
        // the data view; value present with AcArticleNoLongerAvailableException gives the error
        // view; no value with any error gives the error view; neither gives the loading view.
        return when {
            // When data exists, it is shown even if some other error is also present. The only
            // error that hides existing data is the "no longer available" exception.
            state != null && throwable !is AcArticleNoLongerAvailableException -> AcArticleDataStateViewModelImpl(
                coroutineScope = coroutineScope,
                articleViewData = state,
                articleState = articleState,
                relatedArticles = relatedArticles,
                isDark = isDark,
                isCurrentArticle = isCurrentArticle,
                longDateFormat = longDateFormat,
                acVMDViewModelFactory = this,
                listener = navigationListener,
                i18N = i18N,
                bookmarkUseCase = bookmarksUseCase,
                analyticsReceiver = analyticsReceiver,
                analyticsParentContext = analyticsParentContext,
                identifier = articleId,
                onBookmarkAdded = onBookmarkAdded,
                onArticleVideoStarted = onArticleVideoStarted,
                onNavigateToNextPage = onNavigateToNextPage,
                onNavigateToPreviousPage = onNavigateToPreviousPage,
                brand = brand
            )
            // This branch is reached either with no value, or with a value whose error is the "no
            // longer available" exception.
            throwable != null -> {
                // Logs under the "Article" tag with the article id, each time an error state view
                // model is built, so rebuilding for the same failure logs it again.
                AcLogger.e(tag = "Article", "Error loading article ${articleId}", throwable)
                // The error use case and the thrown exception go to the error view model, and the
                // caller's retry block is attached so the user can ask for a reload.
                AcArticleErrorStateViewModelImpl(
                    coroutineScope = coroutineScope,
                    i18N = i18N,
                    throwable = throwable,
                    articleErrorUseCase = articleErrorUseCase,
                    retryActionBlock = retryActionBlock
                )
            }
            else -> AcArticleLoadingStateViewModelImpl(i18N, coroutineScope)
        }
    }

    /**
     * Builds the author view model from the scope, author data, navigation listener and analytics
     * context only; no injected dependency is needed.
     */
    override fun createAuthorViewModel(
        coroutineScope: CoroutineScope,
        author: ArticleViewData.Author,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
    ): AcAuthorViewModel = AcAuthorViewModelImpl(coroutineScope, author, navigationListener, analyticsContext)

    /**
     * Maps one body content block of the article to its view model. The index is the block's
     * position in the body and is used to build unique identifiers and gallery keys. Link taps
     * from HTML text, stats tables and lists go to the navigation listener together with the
     * analytics context.
     */
    override fun createBodyContentItemViewModel(
        coroutineScope: CoroutineScope,
        bodyContent: ArticleViewData.BodyContent,
        isDark: Flow<Boolean>,
        index: Int,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        articleState: AcArticleState
    ): AcBodyContentViewModel {
        // The when is an expression with no else branch, so the compiler requires a branch for
        // every BodyContent subtype; adding a new subtype fails to compile until it is mapped
        // here.
        return when (bodyContent) {
            is ArticleViewData.BodyContent.HtmlText -> AcHtmlBodyContentViewModelImpl(
                coroutineScope,
                bodyContent
            ).apply {
                // The URL handler is set after construction through apply, so the view model has
                // no handler between being built and this assignment. Taps are sent to the
                // listener with the article's analytics context.
                urlActionBlock = { url ->
                    navigateHtmlUrl(navigationListener, analyticsContext, url)
                }
            }
            is ArticleViewData.BodyContent.IFrameEmbed -> {
                // IFrame embeds get the HTML embed use case but no URL embed use case, and a null
                // accessibility text. Social embeds, in the next branch, get both use cases plus a
                // text made of the translated embed type and the social-embed accessibility string
                // joined by a comma.
                AcHtmlEmbedBodyContentViewModelImpl(
                    coroutineScope = coroutineScope,
                    embedBody = bodyContent,
                    htmlEmbedUseCase = htmlEmbedUseCase,
                    i18N = i18N,
                    isDark = isDark,
                    navigationListener = navigationListener,
                    accessibilityText = null,
                )
            }
            is ArticleViewData.BodyContent.SocialEmbed -> AcHtmlEmbedBodyContentViewModelImpl(
                coroutineScope = coroutineScope,
                embedBody = bodyContent,
                urlEmbedUseCase = urlEmbedUseCase,
                htmlEmbedUseCase = htmlEmbedUseCase,
                i18N = i18N,
                isDark = isDark,
                navigationListener = navigationListener,
                accessibilityText = "${i18N.get(bodyContent.type.toTranslationKey())}, ${i18N.get(AcKWordTranslation.AC_SOCIAL_EMBED_ACCESSIBILITY)}"
            )
            is ArticleViewData.BodyContent.StatsTableEmbed -> AcHtmlStatsTableContentViewModelImpl(
                coroutineScope = coroutineScope,
                cssEmbedUseCase = cssEmbedUseCase,
                embedBody = bodyContent,
                isDark = isDark,
                navigationListener = navigationListener
            ).apply {
                // Stats-table links use the same listener route as HTML text links, set after
                // construction in the same way. Advertisement identifiers join the position, the
                // ad unit id and the slot name; for example index 3, unit u and slot s give
                // ads3-u-s, so the same unit and slot placed twice stay distinct. Video embeds
                // take the advertisement configuration held by the repository at this moment.
                // Image and gallery embeds both use the gallery view model, with a state key of
                // index-id such as 2-abc. The widget branch asks the body widget factory for its
                // inner view model first and wraps it. Lists take their URL handler in the
                // constructor instead of through apply.
                urlActionBlock = { url ->
                    navigateStatsTableUrl(navigationListener, analyticsContext, url)
                }
            }
            is ArticleViewData.BodyContent.Advertisement -> AcAdvertisementBodyContentViewModelImpl(
                coroutineScope = coroutineScope,
                i18N = i18N,
                viewData = bodyContent,
                identifier = "ads$index-${bodyContent.adUnitId}-${bodyContent.slotName}"
            )
            is ArticleViewData.BodyContent.VideoEmbed -> AcVideoEmbedViewModelImpl(
                coroutineScope = coroutineScope,
                embedVideo = bodyContent,
                tokenUseCase = tokenUseCase,
                i18N = i18N,
                navigationListener = navigationListener,
                analyticsContext = analyticsContext,
                baseJasperBrandConfigurationBuilder = baseJasperBrandConfigurationBuilder,
                acBrand = brand,
                advertisementConfiguration = configurationRepository.configuration.value.advertisementConfiguration
            )
            is ArticleViewData.BodyContent.ImageEmbed -> AcGalleryImageEmbedBodyContentViewModelImpl(
                coroutineScope = coroutineScope,
                i18N = i18N,
                embedBody = bodyContent,
                imageGalleryState = articleState.imageGalleryState("$index-${bodyContent.id}")
            )
            is ArticleViewData.BodyContent.ImageGalleryEmbed -> AcGalleryImageEmbedBodyContentViewModelImpl(
                coroutineScope = coroutineScope,
                i18N = i18N,
                embedBody = bodyContent,
                imageGalleryState = articleState.imageGalleryState("$index-${bodyContent.id}")
            )
            is ArticleViewData.BodyContent.WidgetContent -> AcWidgetBodyContentViewModelImpl(
                content = bodyWidgetViewModelFactory.viewModel(
                    type = bodyContent.type,
                    content = bodyContent.content,
                    isDark = isDark,
                    coroutineScope = coroutineScope,
                    analyticsContext = analyticsContext
                ),
                identifier = bodyContent.identifier,
                coroutineScope = coroutineScope
            )
            is ArticleViewData.BodyContent.QuoteEmbed -> AcQuoteEmbedBodyContentViewModelImpl(
                quoteEmbed = bodyContent,
                coroutineScope = coroutineScope
            )
            is ArticleViewData.BodyContent.LeaderProfile -> AcLeaderProfileViewModelImpl(
                leaderProfile = bodyContent,
                i18N = i18N,
                coroutineScope = coroutineScope
            )
            is ArticleViewData.BodyContent.NativeTableEmbed -> AcNativeTableContentViewModelImpl(
                tableEmbed = bodyContent,
                coroutineScope = coroutineScope
            )
            is ArticleViewData.BodyContent.ListContent -> AcListEmbedContentViewModelmpl(
                listContent = bodyContent,
                coroutineScope = coroutineScope,
                urlActionBlock = { url ->
                    navigateListUrl(navigationListener, analyticsContext, url)
                }
            )
        }
    }

    /**
     * Builds a hero carousel item, passing the caller's gallery state so the hero image and that
     * gallery share the same state object.
     */
    override fun createHeroCarouselItemViewModel(
        coroutineScope: CoroutineScope,
        heroItem: ArticleViewData.HeroItem,
        listener: AcMainNavigationListener,
        imageGalleryState: AcImageGalleryState
    ): AcHeroCarouselItemViewModel {
        // Image is the only branch, and the when has no else, so any further HeroItem subtype
        // would need a branch here to compile.
        return when (heroItem) {
            is ArticleViewData.HeroItem.Image -> AcImageHeroCarouselItemViewModelImpl(
                i18N = i18N,
                coroutineScope = coroutineScope,
                imageHeroItem = heroItem,
                imageGalleryState = imageGalleryState
            )
        }
    }

    /**
     * Builds the navigation bar from the article's DataState flow, so the bar can follow the
     * article as it loads. It also gets the injected font-size use case, the optional brand
     * override and the back action supplied by the caller.
     */
    override fun createNavigationBarViewModel(
        coroutineScope: CoroutineScope,
        articleFlow: Flow<DataState<ArticleViewData, Throwable>>,
        isDark: Flow<Boolean>,
        brandOverride: AcBrand?,
        navigateBack: () -> Unit
    ): AcNavigationBarViewModel = AcNavigationBarViewModelImpl(
        coroutineScope = coroutineScope,
        i18N = i18N,
        articleFlow = articleFlow,
        isDark = isDark,
        fontSizeUseCase = fontSizeUseCase,
        brandOverride = brandOverride,
        navigateBack = navigateBack
    )


    /**
     * Flattens a video's fields into a playlist item. The playback language comes from the
     * injected brand, not from any page-level brand override. The advertisement configuration is
     * whatever the repository holds at the moment of this call.
     */
    override fun createPlaylistItemViewModel(
        coroutineScope: CoroutineScope,
        videoItem: ArticleViewData.Video,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcPlaylistItemViewModel 
    = AcPlaylistItemViewModelImpl(
        coroutineScope = coroutineScope,
        clipId = videoItem.clipId,
        playbackLanguage = brand.playbackLanguage(),
        title = videoItem.title,
        subtitle = videoItem.subtitle,
        description = videoItem.description,
        resizableImage = videoItem.resizableImage,
        adUnitPrefix = videoItem.adUnitPrefix,
        analyticsContext = analyticsContext,
        advertisementConfiguration = configurationRepository.configuration.value.advertisementConfiguration,
        baseJasperBrandConfigurationBuilder = baseJasperBrandConfigurationBuilder
    )

    /**
     * Builds the currently selected video and gives it the playlist item view models already
     * built, so the selection and the playlist share the same item instances. It adds the token
     * use case and the advertisement configuration read at call time.
     */
    override fun createSelectedVideoItemViewModel(
        coroutineScope: CoroutineScope,
        selectedVideo: ArticleViewData.Video,
        playListClips: List<AcPlaylistItemViewModel>,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcSelectedVideoItemViewModel
    = AcSelectedVideoItemViewModelImpl(
        coroutineScope = coroutineScope,
        analyticsContext = analyticsContext,
        articleVideo = selectedVideo,
        playListClips = playListClips,
        i18N = i18N,
        tokenUseCase = tokenUseCase,
        baseJasperBrandConfigurationBuilder = baseJasperBrandConfigurationBuilder,
        navigationListener = navigationListener,
        advertisementConfiguration = configurationRepository.configuration.value.advertisementConfiguration,
    )

    /**
     * Builds a single video item. The arguments are passed by position, so their order must match
     * the constructor of AcVideoItemViewModelImpl: scope, analytics context, translations, token
     * use case, video, state flow, listener, then the selection callback.
     */
    override fun createVideoViewModel(
        coroutineScope: CoroutineScope,
        video: ArticleViewData.Video,
        videoItemState: Flow<AcVideoItemState>,
        navigationListener: AcMainNavigationListener,
        onSelectedVideoChanged: (ArticleViewData.Video) -> Unit,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcVideoItemViewModel =
        AcVideoItemViewModelImpl(
            coroutineScope,
            analyticsContext,
            i18N,
            tokenUseCase,
            video,
            videoItemState,
            navigationListener,
            onSelectedVideoChanged,
        )

    /**
     * Holds the stateless link handlers used by the body content builders. None of them needs the
     * factory's injected dependencies.
     */
    companion object {
        // Sends a link tapped in HTML body text to the navigation listener, together with the
        // article's analytics context.
        private fun navigateHtmlUrl(
            listener: AcMainNavigationListener,
            context: AcAnalyticsContext.ArticleContext,
            url: String
        ) = listener.navigateToUrl(url, context)

        // Sends a link tapped in a stats table through the same listener call as HTML text links.
        private fun navigateStatsTableUrl(
            listener: AcMainNavigationListener,
            context: AcAnalyticsContext.ArticleContext,
            url: String
        ) = listener.navigateToUrl(url, context)

        // Sends a link tapped in a list embed through the same listener call. This route is passed
        // into the list view model's constructor rather than assigned after it is built.
        private fun navigateListUrl(
            listener: AcMainNavigationListener,
            context: AcAnalyticsContext.ArticleContext,
            url: String
        ) = listener.navigateToUrl(url, context)
    }
}
