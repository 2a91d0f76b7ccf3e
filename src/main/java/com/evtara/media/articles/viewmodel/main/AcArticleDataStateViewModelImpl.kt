/*
 * Builds the view-model tree for one loaded article from an ArticleViewData: text, buttons and
 * lists for the hero carousel, videos, authors, body, trust sections, related collections and the
 * article actions. Most children are built once during construction. The body list instead follows
 * the bodyContent flow. Per-item video states and the selected-video view model are derived from
 * two MutableStateFlows: the selected clip id and whether video is active. One lazily built
 * analytics context is shared by the children and by the analytics callbacks. The init block runs
 * after the property initializers above it and binds the current-article flow and the
 * selected-video flow.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.author.AcAuthorViewModel
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.evtara.media.articles.viewmodel.correction.AcCorrectionItemViewModel
import com.evtara.media.articles.viewmodel.correction.AcCorrectionItemViewModelImpl
import com.evtara.media.articles.viewmodel.hero.AcHeroCarouselItemViewModel
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionViewModel
import com.evtara.media.articles.viewmodel.shared.AcBookmarkButton
import com.evtara.media.articles.viewmodel.shared.AcSelectableImageContent
import com.evtara.media.articles.viewmodel.trust.AcTrustFooterViewModelImpl
import com.evtara.media.articles.viewmodel.trust.AcTrustLabelViewModelImpl
import com.evtara.media.articles.viewmodel.video.AcSelectedVideoItemViewModel
import com.evtara.media.articles.viewmodel.video.AcVideoItemState
import com.evtara.media.articles.viewmodel.video.AcVideoItemViewModel
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithTextImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import korlibs.time.DateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The callbacks passed in are used here as follows: onArticleVideoStarted by setIsVideoActive, the
 * next and previous callbacks by the matching actions, and onBookmarkAdded by the bookmark button
 * and each related collection.
 */
@Suppress("LongParameterList")
internal class AcArticleDataStateViewModelImpl(
    coroutineScope: CoroutineScope,
    private val articleViewData: ArticleViewData,
    private val articleState: AcArticleState,
    relatedArticles: List<AcRelatedArticle>,
    isDark: Flow<Boolean>,
    isCurrentArticle: Flow<Boolean>,
    longDateFormat: String,
    acVMDViewModelFactory: AcVMDViewModelFactory,
    listener: AcMainNavigationListener,
    i18N: I18N,
    bookmarkUseCase: AcBookmarkUseCase,
    private val analyticsReceiver: AcAnalyticsReceiver,
    private val analyticsParentContext: BmAnalyticsContext?,
    override val identifier: String,
    val onBookmarkAdded: () -> Unit,
    val onArticleVideoStarted: () -> Unit,
    val onNavigateToNextPage: () -> Unit,
    val onNavigateToPreviousPage: () -> Unit,
    val brand: AcBrand,
) : BaseDataImpl(false, coroutineScope = coroutineScope), AcArticleStateViewModel.Data {

    /**
     * Held in a lazy so that the delegated selectedVideo var and propertyMapping use the same
     * property instance. Its initial value is null.
     */
    private val selectedVideoPropertyLazy = lazy { emit<AcSelectedVideoItemViewModel?>(null, this, coroutineScope) }
    override var selectedVideo: AcSelectedVideoItemViewModel? by selectedVideoProperty()

    override val autoPlayEnabled: Boolean? = articleViewData.autoPlayEnabled

    /**
     * Combined with the selected clip id in createVideoItemStateFlow. While it is false, every
     * video item reports NOT_PLAYING.
     */
    private val isVideoActive = MutableStateFlow(false)
    /**
     * `onArticleVideoStarted` runs only when the flag is set to true.
     */
    override fun setIsVideoActive(isVideoActive: Boolean) {
        this.isVideoActive.value = isVideoActive
        if (isVideoActive) onArticleVideoStarted.invoke()
    }

    override fun setPlayingVideo(clipIdFlow: Flow<String>) {
        updateProperty(::playingVideoId, clipIdFlow)
    }

    /**
     * Built on first use and then shared, so every child and every analytics event sees the same
     * context. Authors with null or empty names are dropped before joining, so names "A", "" and
     * "B" give "A, B". The publish date uses the fixed PUBLISH_DATE_FORMAT, and an empty keyword
     * list is passed as null.
     */
    val analyticsContext: AcAnalyticsContext.ArticleContext by lazy {
        AcAnalyticsContext.ArticleContext(
            analyticsParentContext,
            articleViewData.articleId,
            articleViewData.authors.mapNotNull { if (it.fullName.isNullOrEmpty()) null else it.fullName }.joinToString(", "),
            extractArticleNumber(articleViewData.articleId),
            articleViewData.source,
            articleViewData.articleTitle,
            articleViewData.publishedDate?.let { DateFormat(PUBLISH_DATE_FORMAT).format(it) },
            articleViewData.mainSectionId,
            articleViewData.articleUrl,
            articleViewData.videosEmbedded,
            articleViewData.keywords.takeUnless { it.isEmpty() },
            articleViewData.categoryTitle,
        )
    }

    override val heroCarousel: VMDListViewModel<AcHeroCarouselItemViewModel> =
        VMDComponents.List.empty(coroutineScope) {
            // Each hero item gets its own gallery state, keyed by its id with a "hero-" prefix, so
            // an item with id 42 uses "hero-42".
            elements = articleViewData.heroItems.map { item ->
                acVMDViewModelFactory.createHeroCarouselItemViewModel(
                    coroutineScope,
                    item,
                    listener,
                    articleState.imageGalleryState("hero-" + item.id),
                )
            }
            // The carousel is replaced by the video items when the article has videos
            isHidden = articleViewData.videos.isNotEmpty() || elements.isEmpty()
        }

    /**
     * Starts at the first video's clip id. With no videos, no index ever matches, so no selected
     * video is ever built.
     */
    private val selectedVideoClipId = MutableStateFlow(articleViewData.videos.firstOrNull()?.clipId ?: "")
    override val videoItems: VMDListViewModel<AcVideoItemViewModel> = run {
        // Each item gets a state flow tied to its own index. Selecting an item writes its clip id
        // back into selectedVideoClipId.
        articleViewData.videos.mapIndexed { index, video ->
            acVMDViewModelFactory.createVideoViewModel(
                coroutineScope = coroutineScope,
                video = video,
                videoItemState = createVideoItemStateFlow(selectedVideoClipId, index),
                navigationListener = listener,
                onSelectedVideoChanged = { setSelectedVideo(it.clipId) },
                analyticsContext = analyticsContext,
            )
        }
    }.let {
        VMDComponents.List.of(*it.toTypedArray(), coroutineScope = coroutineScope) {
            // The playlist list is shown only when the article has at least two videos.
            isHidden = articleViewData.videos.size <= 1
        }
    }

    override val title: VMDTextViewModel =
        VMDComponents.Text.withContent(articleViewData.articleTitle ?: "", coroutineScope) {
            // The text falls back to empty when there is no title. The view is hidden when the
            // title is null or blank.
            isHidden = articleViewData.articleTitle.isNullOrBlank()
        }
    override val authors: VMDListViewModel<AcAuthorViewModel> = VMDComponents.List.empty(coroutineScope) {
        // Authors whose view model reports itself hidden are dropped, so the list is hidden when
        // no author is visible.
        elements = articleViewData.authors.mapNotNull { author ->
            acVMDViewModelFactory.createAuthorViewModel(coroutineScope, author, listener, analyticsContext)
                .takeUnless { it.isHidden }
        }
        isHidden = elements.isEmpty()
    }

    /**
     * Uses the caller's longDateFormat for display. The same text is reused for the accessibility
     * string below.
     */
    private val publishedDateText = articleViewData.publishedDate?.let {
        DateFormat(longDateFormat).format(it)
    } ?: ""

    override val publishedDate: VMDTextViewModel =
        VMDComponents.Text.withContent(publishedDateText, coroutineScope) {
            isHidden = articleViewData.publishedDate == null
        }

    /**
     * The formatted date fills the "time" placeholder. With no date, the placeholder receives the
     * same empty text.
     */
    override val publishedDateAccessibilityText: String =
        i18N.t(AcKWordTranslation.AC_ACCESSIBILITY_PUBLISHED, "time" to publishedDateText)

    override val shareButton: VMDButtonViewModel<VMDTextImagePairContent> = VMDComponents.Button.withTextImage(
        VMDTextImagePairContent(
            text = i18N[AcKWordTranslation.AC_SHARE],
            image = AcImageResource.SHARE_ICON,
            contentDescription = i18N[AcKWordTranslation.AC_SHARE],
        ),
        coroutineScope,
    ) {
        // The button is hidden for a null or empty URL. An action is set only when the URL is not
        // null, so an empty URL still gets an action, but the button stays hidden.
        isHidden = articleViewData.articleUrl.isNullOrEmpty()
        articleViewData.articleUrl?.let { articleUrl ->
            actionBlock = {
                listener.shareArticle(articleViewData.articleTitle ?: "", articleUrl, analyticsContext)
            }
        }
    }

    override val bookmarkButton: VMDButtonViewModel<AcSelectableImageContent> = AcBookmarkButton(
        i18N = i18N,
        coroutineScope = coroutineScope,
        articleId = articleViewData.articleId,
        articleTitle = articleViewData.articleTitle,
        bookmarkUseCase = bookmarkUseCase,
        onBookmarkAdded = onBookmarkAdded,
    ).apply {
        // When bookmarking is disabled, the button is hidden and is also left out of actions.
        isHidden = !articleViewData.bookmarkArticlesEnabled
    }

    override val body: VMDListViewModel<AcBodyContentViewModel> = VMDComponents.List.empty(coroutineScope) {
        // The list is bound to the bodyContent flow. Every emission rebuilds all item view models,
        // and each one is given its position in that emission.
        bindElements(
            articleViewData.bodyContent.map { contents ->
                contents.mapIndexed { index, content ->
                    acVMDViewModelFactory.createBodyContentItemViewModel(
                        coroutineScope,
                        content,
                        isDark,
                        index,
                        listener,
                        analyticsContext,
                        articleState,
                    )
                }
            },
        )
    }
    override val upNextLabel: VMDTextViewModel =
        VMDComponents.Text.withContent(i18N[AcKWordTranslation.AC_UP_NEXT].uppercase(), coroutineScope)
    /**
     * The list is empty when trustProject or its corrections are null.
     */
    override val corrections: List<AcCorrectionItemViewModel> = articleViewData.trustProject?.corrections?.map {
        AcCorrectionItemViewModelImpl(
            coroutineScope = coroutineScope,
            viewData = it,
            i18N = i18N,
        )
    } ?: listOf()
    /**
     * The footer receives a null footer view data when the article has no trust project.
     */
    override val trustFooter: AcTrustFooterViewModelImpl = AcTrustFooterViewModelImpl(
        coroutineScope = coroutineScope,
        navigationListener = listener,
        analyticsContext = analyticsContext,
        i18N = i18N,
        trustViewDataFooter = articleViewData.trustProject?.footer,
        brand = brand,
    )

    override val label: AcTrustLabelViewModelImpl = AcTrustLabelViewModelImpl(
        coroutineScope = coroutineScope,
        viewData = articleViewData.trustProject?.label,
        navigationListener = listener,
        analyticsContext = analyticsContext,
        i18N = i18N,
    )

    /**
     * The actions appear in this order: next, previous, share, bookmark (only when bookmarking is
     * enabled), close. Share is always included, even when shareButton is hidden.
     */
    override val actions: List<AcArticleAction> = listOfNotNull(
        run {
            val action = buttonWithTextImage(
                i18N[AcKWordTranslation.AC_NEXT_ARTICLE],
                AcImageResource.CHEVRON_RIGHT_ICON,
                contentDescription = i18N[AcKWordTranslation.AC_NEXT_ARTICLE_ACCESSIBILITY],
            ) { actionBlock = onNavigateToNextPage }
            AcArticleAction.Standard("ac-action-next", action)
        },
        run {
            val action = buttonWithTextImage(
                i18N[AcKWordTranslation.AC_PREVIOUS_ARTICLE],
                AcImageResource.CHEVRON_LEFT_ICON,
                contentDescription = i18N[AcKWordTranslation.AC_PREVIOUS_ARTICLE_ACCESSIBILITY],
            ) { actionBlock = onNavigateToPreviousPage }
            AcArticleAction.Standard("ac-action-previous", action)
        },
        AcArticleAction.Standard("ac-action-share", shareButton),
        if (articleViewData.bookmarkArticlesEnabled) AcArticleAction.Bookmark(bookmarkButton) else null,
        AcArticleAction.Standard(
            "ac-action-close",
            buttonWithTextImage(
                i18N.t(AcKWordTranslation.AC_CLOSE_ARTICLE),
                AcImageResource.ARTICLE_CLOSE_ICON,
                contentDescription = i18N.t(AcKWordTranslation.AC_CLOSE_ARTICLE),
            ) { actionBlock = listener::navigateBack },
        ),
    )

    override val readMoreInTheAppButton: VMDButtonViewModel<VMDTextImagePairContent> = VMDComponents.Button.withTextImage(
        VMDTextImagePairContent(
            text = articleViewData.readMoreInTheAppButton?.title ?: "",
            image = AcImageResource.EXTERNAL_LINK_ICON,
        ),
        coroutineScope,
    ) {
        // The button is hidden when the data has no readMoreInTheAppButton. Its text then falls
        // back to empty.
        isHidden = articleViewData.readMoreInTheAppButton == null
        // Opens the external app for the button's brand, or for this article's brand when the
        // button gives none.
        actionBlock = {
            listener.openExternalApp(articleViewData.readMoreInTheAppButton?.brand ?: brand)
        }
    }

    /**
     * Each collection receives the article's bookmarking flag and the same onBookmarkAdded
     * callback.
     */
    override val relatedCollections: List<AcRelatedCollectionViewModel> =
        articleViewData.relatedCollections.map {
            acVMDViewModelFactory.createRelatedCollectionViewModel(
                coroutineScope = coroutineScope,
                relatedCollection = it,
                bookmarkArticlesEnabled = articleViewData.bookmarkArticlesEnabled,
                navigationListener = listener,
                analyticsContext = analyticsContext,
                onBookmarkAdded = onBookmarkAdded,
            )
        }

    /**
     * Built lazily from the base mapping, with a "selectedVideo" entry added that points to the
     * same property instance the delegate uses.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        val transformPropertyMapping = super.propertyMapping.toMutableMap()
        transformPropertyMapping["selectedVideo"] = selectedVideoProperty()
        transformPropertyMapping
    }

    init {
        bindIsCurrentArticle(isCurrentArticle)

        // Builds the selected video view model whenever the selected clip id matches one of the article videos
        val selectedVideoItemFlow = selectedVideoClipId.map { clipId ->
            articleViewData.videos.indexOfFirst { it.clipId == clipId }
        }.filter { it != -1 }.map { index ->
            val selectedVideo = articleViewData.videos[index]
            // Every new selection rebuilds playlist view models for all videos, the selected one
            // included.
            val playlistItemViewModels = articleViewData.videos.map {
                acVMDViewModelFactory.createPlaylistItemViewModel(
                    coroutineScope = coroutineScope,
                    videoItem = it,
                    analyticsContext = analyticsContext,
                )
            }
            // This value becomes the new selected video for the matched index.
            return@map acVMDViewModelFactory.createSelectedVideoItemViewModel(
                coroutineScope = coroutineScope,
                selectedVideo = selectedVideo,
                playListClips = playlistItemViewModels,
                navigationListener = listener,
                analyticsContext = analyticsContext,
            )
        }
        // selectedVideo stays null until the selected clip id first matches a video.
        bindSelectedVideo(selectedVideoItemFlow)
    }

    private fun selectedVideoProperty(): VMDFlowProperty<AcSelectedVideoItemViewModel?> = selectedVideoPropertyLazy.value

    /**
     * Splits the id into at most three parts and returns the third. "a.b.c" gives "c", "a.b.c.d"
     * gives "c.d", and "a.b" gives null.
     */
    private fun extractArticleNumber(articleId: String): String? {
        val splitId = articleId.split(".", limit = 3)
        return if (splitId.size == 3) splitId.last() else null
    }

    // Item n is playing when it is selected and up next when the previous item is selected
    private fun createVideoItemStateFlow(
        selectedVideoClipIdFlow: Flow<String>,
        n: Int,
    ): Flow<AcVideoItemState> = selectedVideoClipIdFlow.combine(isVideoActive) { clipId, videoActive ->
        if (!videoActive) {
            return@combine AcVideoItemState.NOT_PLAYING
        }

        // For example, if the selected clip is at index 2, item 2 is PLAYING, item 3 is UP_NEXT
        // and every other item is NOT_PLAYING. A clip id that matches no video leaves every item
        // NOT_PLAYING.
        val index = articleViewData.videos.indexOfFirst { it.clipId == clipId }
        when (index) {
            -1 -> AcVideoItemState.NOT_PLAYING
            n -> AcVideoItemState.PLAYING
            n - 1 -> AcVideoItemState.UP_NEXT
            else -> {
                AcVideoItemState.NOT_PLAYING
            }
        }
    }

    override fun onArticleNonFatal(error: Throwable) {
        // The error is tagged with the article id from the shared analytics context.
        analyticsReceiver.onArticleNonFatal(error, mapOf("articleId" to analyticsContext.id))
    }

    override fun onOpenedFromMoreArticle() {
        // The internal-link event is sent only when the context has a web URL.
        analyticsContext.webUrl?.let { webUrl ->
            analyticsReceiver.onArticleLink(analyticsContext, webUrl, AcAnalyticsReceiver.AcLinkType.INTERNAL)
        }
    }

    override fun onArticleShared(sharePlatform: String) =
        analyticsReceiver.onArticleShared(analyticsContext, sharePlatform)

    override fun onArticleSwiped(direction: AcSwipeDirection) =
        analyticsReceiver.onArticleSwipe(analyticsContext, direction)

    override fun onArticleShown(isFullscreen: Boolean) {
        val context = analyticsContext
        // When the article is not fullscreen, a copy marked as a preview is sent, and the shared
        // context is left unchanged.
        analyticsReceiver.onContentShown(if (isFullscreen) context else context.copy(isPreview = true))
    }

    override fun setSelectedVideo(clipId: String) {
        // This one write drives both the per-item states and the rebuild of the selected video.
        // Writing the current value again emits nothing, because MutableStateFlow ignores equal
        // values.
        selectedVideoClipId.value = clipId
    }

    private fun bindSelectedVideo(flow: Flow<AcSelectedVideoItemViewModel>) {
        updateProperty(::selectedVideo, flow)
    }

    private companion object {
        /**
         * Used only for the analytics publish date. It is separate from the longDateFormat used
         * for the displayed date.
         */
        const val PUBLISH_DATE_FORMAT = "yyyy-MM-ddTHH:mm:ss.SSSXXX"
    }
}
