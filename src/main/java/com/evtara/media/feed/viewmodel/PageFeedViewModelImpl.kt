/*
 * Turns the page feed stream from the use case into the screen's PageFeedContent StateFlow, held
 * in the view model scope. It starts from content built for the loading feed, and each later feed
 * is mapped through the content factory. Refresh requests coming from that content start a
 * use-case refresh. Navigation callbacks are passed on to the optional navigation delegate.
 */
package com.evtara.media.feed.viewmodel

import com.evtara.media.feed.factories.ClusterWidgetFactory
import com.evtara.media.feed.factories.PageFeedContentFactory
import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.model.FeedVideoData
import com.evtara.media.feed.usecase.FetchPageFeedUseCase
import com.evtara.media.feed.usecase.model.PageFeed
import com.evtara.media.feed.viewmodel.content.PageFeedContent
import com.evtara.media.player.model.VideoId
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.utils.extensions.lazilyStateIn
import com.dralanor.pilot.viewmodel.viewModelScope
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Instrumented
@Factory
internal class PageFeedViewModelImpl(
    @InjectedParam private val navigationData: PageFeedViewNavigationData,
    @InjectedParam private val themeProvider: FeedThemeProvider,
    @InjectedParam private val analyticsContext: BmAnalyticsContext?,
    private val fetchPageFeedUseCase: FetchPageFeedUseCase,
) : PageFeedViewModel(), PageFeedViewNavigationListener, KoinComponent {

    /**
     * Resolved lazily on first access with the analytics context and viewModelScope; it must stay
     * declared above content, whose initializer reads this delegate during construction.
     */
    private val contentFactory: PageFeedContentFactory by inject(
        parameters = { PageFeedContentFactory.parameters(analyticsContext, viewModelScope) }
    )

    override val clusterWidgetFactory: ClusterWidgetFactory by inject(
        parameters = { ClusterWidgetFactory.parameters(analyticsContext) }
    )

    /**
     * Each emitted PageFeed becomes content with this view model as listener, so clicks go through
     * the forwarding methods below; the loading content, built once at construction, gets
     * navigationDelegate directly instead.
     */
    override val content: StateFlow<PageFeedContent> = fetchPageFeedUseCase.fetchPageFeed(navigationData.pageUri, navigationData.pageSections, navigationData.adUnit)
        .map { contentFactory.content(it, clusterWidgetFactory, themeProvider, this, ::refreshAction) }
        .lazilyStateIn(
            viewModelScope,
            contentFactory.content(PageFeed.loadingPageFeed, clusterWidgetFactory, themeProvider, navigationDelegate, ::refreshAction)
        )

    /**
     * A non-suspending wrapper handed to the content factory so UI callbacks can start a refresh;
     * the coroutine runs in viewModelScope.
     */
    private fun refreshAction() {
        viewModelScope.launch {
            refresh()
        }
    }

    /**
     * Only pageUri and pageSections are passed; adUnit is used only by the initial fetch.
     */
    override suspend fun refresh() {
        fetchPageFeedUseCase.refresh(navigationData.pageUri, navigationData.pageSections)
    }

    /**
     * This and every navigation method below forward the call unchanged to navigationDelegate and
     * do nothing while it is null.
     */
    override fun emptyScreenButtonClicked() {
        navigationDelegate?.emptyScreenButtonClicked()
    }

    override fun launchVideo(videoId: VideoId, data: FeedVideoData) {
        navigationDelegate?.launchVideo(videoId, data)
    }

    override fun navigateToArticleDetailsFromFeed(relatedArticles: List<FeedRelatedArticle>, articleId: String) {
        navigationDelegate?.navigateToArticleDetailsFromFeed(relatedArticles, articleId)
    }

    override fun navigateToDeepLink(deepLink: String) {
        navigationDelegate?.navigateToDeepLink(deepLink)
    }

    override fun navigateToFeedPage(pageUri: String, title: String) {
        navigationDelegate?.navigateToFeedPage(pageUri, title)
    }

    override fun navigateToLogin() {
        navigationDelegate?.navigateToLogin()
    }

    override fun navigateToSubscription(entitlements: List<String>) {
        navigationDelegate?.navigateToSubscription(entitlements)
    }

    override fun navigateToWebPage(url: String) {
        navigationDelegate?.navigateToWebPage(url)
    }
}
