package com.evtara.media.articles.viewmodel.main

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.AcFontSizeUseCase
import com.evtara.media.articles.usecase.AcSwipeNavigationTutorialUseCase
import com.evtara.media.articles.usecase.AcSwipeNavigationTutorialViewData
import com.evtara.media.articles.viewmodel.toast.AcToastContent
import com.evtara.media.utils.analytics.BmAnalyticsContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The article pager: one page view model per article id of the navigation data, the initial
 * article's page first shown. The current page follows [setArticleIndex]; a page's next/previous
 * navigation moves it. A bookmark added on a page shows a toast until it is dismissed.
 */
internal class AcMainViewModelImpl(
    coroutineScope: CoroutineScope,
    private val navigationData: AcMainNavigationData,
    private val parentAnalyticsContext: BmAnalyticsContext?,
    private val navigationListener: AcMainNavigationListener,
    isDark: Flow<Boolean>,
    acVMDViewModelFactory: AcVMDViewModelFactory,
    fontSizeUseCase: AcFontSizeUseCase,
    private val analyticsReceiver: AcAnalyticsReceiver,
    private val i18n: I18N,
    private val swipeNavigationTutorialUseCase: AcSwipeNavigationTutorialUseCase,
) : BaseAcMainViewModelImpl(
    navigationData.articlesIds.indexOf(navigationData.initialArticleId),
    fontSizeUseCase.fontSize,
    coroutineScope,
) {
    override val initialArticleIndex: Int = navigationData.articlesIds.indexOf(navigationData.initialArticleId)

    private val currentIndex = MutableStateFlow(initialArticleIndex)

    /** The width the article bodies lay out in, as the screen measures it; shared by every page. */
    private val bodyContentWidth = MutableStateFlow(0f)

    private val toast = MutableStateFlow<AcToastContent?>(null)

    private val pages: List<AcArticlePageViewModel> = navigationData.articlesIds.mapIndexed { index, articleId ->
        acVMDViewModelFactory.createArticlePageViewModel(
            articleId = articleId,
            articleState = AcArticleState(),
            coroutineScope = coroutineScope,
            relatedArticles = navigationData.relatedArticles,
            advertisementPathOverride = navigationData.advertisementPathOverride,
            isDark = isDark,
            isCurrentArticle = currentIndex.map { it == index }.distinctUntilChanged(),
            navigationListener = navigationListener,
            onBookmarkAdded = ::showBookmarkAddedToast,
            onNavigateToNextPage = { setArticleIndex(index + 1) },
            onNavigateToPreviousPage = { setArticleIndex(index - 1) },
            analyticsReceiver = analyticsReceiver,
            bodyContentWidth = bodyContentWidth,
            analyticsParentContext = parentAnalyticsContext,
            brandOverride = navigationData.brandOverride,
        )
    }

    override val articles: VMDListViewModel<AcArticlePageViewModel> =
        VMDComponents.List.of(*pages.toTypedArray(), coroutineScope = coroutineScope)

    override val swipeNavigationTutorial: StateFlow<AcSwipeNavigationTutorialContent?> =
        swipeNavigationTutorialUseCase.tutorial(currentIndex, pages.size)
            .map { it?.toContent() }
            .stateIn(coroutineScope, SharingStarted.Eagerly, null)

    override val swipeToCloseTutorial: StateFlow<AcSwipeNavigationTutorialContent?> =
        MutableStateFlow(AcSwipeNavigationTutorialContent(i18n.get(AcKWordTranslation.AC_ARTICLE_SWIPE_UP_TO_DISMISS_TUTORIAL)))

    override val toastMessage: StateFlow<AcToastContent?> = toast.asStateFlow()

    init {
        bind(currentIndex, fontSizeUseCase.fontSizeFlow)
    }

    private val currentPage: AcArticlePageViewModel?
        get() = pages.getOrNull(currentIndex.value)

    private fun showBookmarkAddedToast() {
        toast.value = AcToastContent(
            image = VMDComponents.Image.local(AcImageResource.BOOKMARK_FILLED_ICON, coroutineScope),
            message = VMDComponents.Text.withContent(i18n.get(AcKWordTranslation.AC_BOOKMARK_ADDED_MESSAGE), coroutineScope),
            dismiss = { toast.value = null },
        )
    }

    /** An article of this pager is shown here; any other is opened by the caller (false). */
    override fun navigateToPage(articleId: String, fromMoreArticle: Boolean): Boolean {
        val index = navigationData.articlesIds.indexOf(articleId)
        if (index < 0) return false
        setArticleIndex(index)
        return true
    }

    override fun onArticleFullscreenChanged(isArticleFullscreen: Boolean) {
        currentPage?.onArticleFullscreenUpdated(isArticleFullscreen)
    }

    override fun onArticleShared(sharePlatform: String) {
        (currentPage?.articleState as? AcArticleStateViewModel.Data)?.onArticleShared(sharePlatform)
    }

    override fun onDismiss() {
        navigationListener.navigateBack()
    }

    /** A swipe to another article counts as the swipe tutorial seen once, and is reported in the screen's context. */
    override fun onSwipeBetweenArticle(direction: AcSwipeDirection) {
        swipeNavigationTutorialUseCase.incrementSeenCount()
        parentAnalyticsContext?.let { analyticsReceiver.onArticleSwipe(it, direction) }
    }

    /** Out-of-range indexes (past the first or last article) are ignored. */
    override fun setArticleIndex(index: Int) {
        if (index in pages.indices) currentIndex.value = index
    }

    override fun setBodyContentWidth(width: Float) {
        bodyContentWidth.value = width
    }

    private fun AcSwipeNavigationTutorialViewData.toContent() =
        AcSwipeNavigationTutorialContent(text, right, left, rightRotation, leftRotation)
}
