/*
 * Declares the navigation callbacks an article view model uses to leave the article: to a team, an
 * event, another article, a deep link, a video or a web page. Implementers do the navigating, and
 * default arguments make the title and analytics data optional.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.viewmodel.home.article.RelatedArticle
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData

interface ArticleViewModelListener {
    fun navigateToTeamDetails(teamEntity: TeamEntity)
    fun navigateToEventDetails(eventId: String, leagueDatacrunchId: String)
    fun navigateToArticleDetails(relatedArticles: List<RelatedArticle>, articleId: String)
    fun navigateToDeepLink(deepLink: String, title: String? = null)
    fun launchVideo(contentId: String,
                    categories: List<String>,
                    videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData? = null,
                    videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData? = null)
    fun navigateToWebPage(url: String)
}
