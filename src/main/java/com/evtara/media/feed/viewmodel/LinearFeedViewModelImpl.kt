/*
 * Turns a replaceable feed data source into paged UI content, with ads added when configured, and
 * forwards navigation events to a delegate. The current data source sits in a state flow, and each
 * new value restarts the fetch. Optional ad insertion then runs on the raw components. Each
 * component is converted into UI content by a factory built from the story settings, the error
 * factory and the view model scope. Navigation callbacks pass straight through to
 * navigationDelegate and do nothing while it is null.
 */
package com.evtara.media.feed.viewmodel

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.evtara.media.feed.factories.FeedErrorContentFactory
import com.evtara.media.feed.factories.LinearFeedContentFactory
import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.model.FeedVideoData
import com.evtara.media.feed.usecase.FetchArcxpLinearFeedUseCase
import com.evtara.media.feed.usecase.LinearFeedAdInsertionUseCase
import com.evtara.media.feed.usecase.model.LinearFeedComponent
import com.evtara.media.feed.usecase.model.StorySettings
import com.evtara.media.feed.viewmodel.content.FeedErrorContent
import com.evtara.media.feed.viewmodel.content.LinearFeedComponentContent
import com.evtara.media.player.model.VideoId
import com.dralanor.pilot.viewmodel.viewModelScope
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Instrumented
@Factory
class LinearFeedViewModelImpl(
    @InjectedParam private val navigationData: LinearFeedViewNavigationData,
    @InjectedParam private val feedErrorFactory: FeedErrorContentFactory,
    private val fetchArcxpLinearFeedUseCase: FetchArcxpLinearFeedUseCase,
    private val linearFeedAdInsertionUseCase: LinearFeedAdInsertionUseCase
) : LinearFeedViewModel(), PageFeedViewNavigationListener, KoinComponent {

    /**
     * Computed once at construction, so later changes to navigationData do not affect it.
     */
    private val storySettings: StorySettings = navigationData.storySettings.toStorySettings()

    /**
     * Resolved from Koin on first access, with parameters that include storySettings, so
     * storySettings must already be set by then.
     */
    private val contentFactory: LinearFeedContentFactory by inject {
        LinearFeedContentFactory.parameters(storySettings, feedErrorFactory, viewModelScope)
    }

    /**
     * Seeded with the navigation data's source and replaced through updateDataSource.
     */
    private val dataSourceFlow: MutableStateFlow<ArcxpDataSource> =
        MutableStateFlow(navigationData.dataSource)

    /**
     * Building this triggers the first contentFactory access, which works only because
     * storySettings is declared above it. These items use the one-argument content overload, so
     * they get no navigation listener.
     */
    private val loadingComponents: List<LinearFeedComponentContent> =
        LinearFeedComponent.createLoadingComponents().map { contentFactory.content(it) }

    override fun getLoadingComponents(): List<LinearFeedComponentContent> = loadingComponents

    /**
     * This and each navigation method below are no-ops when no delegate is attached.
     */
    override fun emptyScreenButtonClicked() {
        navigationDelegate?.emptyScreenButtonClicked()
    }

    override fun getErrorContent(error: Throwable, retry: () -> Unit): FeedErrorContent {
        return feedErrorFactory.createErrorContent(error, retry)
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

    /**
     * Each call builds a new flow with its own cache, so callers should keep one flow rather than
     * call this repeatedly. flatMapLatest cancels the fetch for a replaced data source.
     */
    override fun pagingData(span: Int): Flow<PagingData<LinearFeedComponentContent>> =
        dataSourceFlow.flatMapLatest { dataSource ->
                fetchArcxpLinearFeedUseCase.fetchLinearFeed(dataSource)
        }
            .map {
                // Ads are only inserted when both an ad unit and an ad placement are configured
                if (navigationData.adUnit != null && navigationData.adPlacement != null) {
                    // span is only used here, so it has no effect when ads are off.
                    linearFeedAdInsertionUseCase.insertAds(
                        pagingData = it,
                        adUnit = navigationData.adUnit,
                        adPlacement = navigationData.adPlacement,
                        span = span
                    )
                } else {
                    // Passing this as the listener routes clicks on feed items back through the
                    // navigation methods above.
                    it
                }.map { component ->
                    contentFactory.content(component, this)
                }
            }.cachedIn(viewModelScope)

    override fun updateDataSource(dataSource: ArcxpDataSource) {
        // StateFlow ignores a value equal to the current one, so setting an equal source does not
        // trigger a refetch.
        dataSourceFlow.value = dataSource
    }
}
