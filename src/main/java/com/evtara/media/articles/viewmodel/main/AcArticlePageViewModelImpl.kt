/*
 * A page view model for one article: it fetches article data only after load() is called, wraps
 * each data state in a state view model from the factory, and tells the loaded article when it is
 * shown or hidden. Data flows from loadRequested through the retryable producer into
 * articleStateFlow, which is bound to the base class and also drives isLoaded and the visibility
 * notifications. The navigation bar reads the same raw data flow.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.usecase.AcArticleUseCase
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

internal class AcArticlePageViewModelImpl(
    coroutineScope: CoroutineScope,
    private val acArticleUseCase: AcArticleUseCase,
    viewModelFactory: AcVMDViewModelFactory,
    articleId: String,
    articleState: AcArticleState,
    advertisementPathOverride: String?,
    relatedArticles: List<AcRelatedArticle>,
    isDark: Flow<Boolean>,
    isCurrentArticle: Flow<Boolean>,
    navigationListener: AcMainNavigationListener,
    onBookmarkAdded: () -> Unit,
    onNavigateToNextPage: () -> Unit,
    onNavigateToPreviousPage: () -> Unit,
    analyticsReceiver: AcAnalyticsReceiver,
    bodyContentWidth: StateFlow<Float>,
    analyticsParentContext: BmAnalyticsContext?,
    brandOverride: AcBrand?,
) : BaseAcArticlePageViewModelImpl(
    viewModelFactory.createArticlePendingStateViewModel(
        coroutineScope = coroutineScope,
    ),
    coroutineScope,
) {

    /**
     * Never reset, so once both flags are true no further visibility call reaches the article.
     */
    private var hasBeenShown: Boolean = false
    private var hasBeenHidden: Boolean = false

    /**
     * Starts false so nothing is fetched until load(); calling load() again sets the same value,
     * which a StateFlow does not re-emit.
     */
    private val loadRequested = MutableStateFlow(false)
    private val isFullscreen = MutableStateFlow(false)

    private val articleDataFlow = RetryableDataFlow(
        coroutineScope = coroutineScope,
        producer = {
            loadRequested
                .filter { it }
                .transformLatest {
                    // The filter drops the initial false, so getArticleData is collected only
                    // after load(); transformLatest would cancel a running collection if another
                    // true arrived.
                    emitAll(acArticleUseCase.getArticleData(
                        articleId = articleId,
                        relatedArticles = relatedArticles,
                        advertisementPathOverride = advertisementPathOverride,
                        bodyContentWidth = bodyContentWidth,
                        brandOverride = brandOverride,
                    ))
                }
                .distinctUntilChanged()
        }
    )

    override fun load() {
        loadRequested.value = true
    }

    /**
     * Each distinct data state yields a new state view model. Eager sharing with replay 1 keeps
     * the latest one available to bindArticleState, isLoaded and notifyArticleShown. The upstream
     * still idles until load().
     */
    private val articleStateFlow: Flow<AcArticleStateViewModel> = articleDataFlow
        .map { dataState ->
            viewModelFactory.createArticleStateViewModel(
                articleId = articleId,
                articleState = articleState,
                coroutineScope = coroutineScope,
                articleDataState = dataState,
                relatedArticles = relatedArticles,
                isDark = isDark,
                isCurrentArticle = isCurrentArticle,
                navigationListener = navigationListener,
                retryActionBlock = { articleDataFlow.retry() },
                onBookmarkAdded = onBookmarkAdded,
                onNavigateToNextPage = onNavigateToNextPage,
                onNavigateToPreviousPage = onNavigateToPreviousPage,
                analyticsReceiver = analyticsReceiver,
                analyticsParentContext = analyticsParentContext,
            )
        }
        .distinctUntilChanged()
        .shareIn(coroutineScope, SharingStarted.Eagerly, replay = 1)

    override val identifier: String = articleId

    init {
        bindArticleState(articleStateFlow)
        val articleDataStateFlow: Flow<Boolean> = articleStateFlow.map { it is AcArticleStateViewModel.Data }.distinctUntilChanged()
        coroutineScope.launch {
            // combine emits only after all three inputs have produced a value. The other two
            // inputs pass only true, so nothing is sent until the article is current and loaded.
            // After that, only isFullscreen changes produce new values. The value forwarded is the
            // fullscreen flag itself. For example, becoming current and loaded while not
            // fullscreen calls notifyArticleShown(false), and a later switch to fullscreen calls
            // it with true.
            combine(
                isFullscreen,
                isCurrentArticle.filter { it }.distinctUntilChanged(),
                articleDataStateFlow.filter { it }.distinctUntilChanged(),
            ) { isFullscreen, _, _ ->
                isFullscreen
            }.collectLatest {
                notifyArticleShown(it)
            }
        }
    }

    /**
     * Receives articleDataFlow rather than the state view models, so it sees the data states
     * directly.
     */
    override val navigationBar: AcNavigationBarViewModel = viewModelFactory.createNavigationBarViewModel(
        coroutineScope = coroutineScope,
        articleFlow = articleDataFlow,
        isDark = isDark,
        brandOverride = brandOverride,
        navigateBack = navigationListener::navigateBack,
    )

    /**
     * Emits false until the latest state view model is a Data instance, and repeats no value.
     */
    override val isLoaded: Flow<Boolean> = articleStateFlow.map { it is AcArticleStateViewModel.Data }.distinctUntilChanged()

    override fun onArticleFullscreenUpdated(isFullscreen: Boolean) {
        // Feeds the combine in init, which passes this value to notifyArticleShown once the
        // article is current and loaded.
        this.isFullscreen.value = isFullscreen
    }

    // Forwards each state to the loaded article at most once.
    private fun notifyArticleShown(show: Boolean) {
        // For example, a first true sets hasBeenShown and notifies, and a second true returns
        // here. A later false still gets through once.
        if (show && hasBeenShown || !show && hasBeenHidden) {
            return
        }
        hasBeenShown = hasBeenShown || show
        hasBeenHidden = hasBeenHidden || !show
        // Launched so the caller does not suspend. If the replayed state is not Data, it waits for
        // the next Data state and calls onArticleShown only on that one.
        coroutineScope.launch {
            articleStateFlow
                .filterIsInstance<AcArticleStateViewModel.Data>()
                .first()
                .onArticleShown(show)
        }
    }
}
