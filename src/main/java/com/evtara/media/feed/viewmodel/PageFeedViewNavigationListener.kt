/*
 * Declares the navigation actions a page feed can request: video playback, article details, deep
 * links, other feed pages, login, subscription and web pages. PageFeedViewModelImpl implements it
 * and forwards each call to its delegate.
 */
package com.evtara.media.feed.viewmodel

import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.model.FeedVideoData
import com.evtara.media.player.model.VideoId
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PageFeedViewNavigationListener {
    fun emptyScreenButtonClicked()
    fun launchVideo(videoId: VideoId, data: FeedVideoData)
    fun navigateToArticleDetailsFromFeed(relatedArticles: List<FeedRelatedArticle>, articleId: String)
    fun navigateToDeepLink(deepLink: String)
    fun navigateToFeedPage(pageUri: String, title: String)
    fun navigateToLogin()
    fun navigateToSubscription(entitlements: List<String>)
    fun navigateToWebPage(url: String)
}
