/*
 * Adds search-specific destinations to the shared sports navigation delegate: opening a sports
 * template by identifier, an article or a video player page from their navigation data, and
 * dismissing the search screen.
 */
package com.evtara.media.sdk.viewmodel.search

import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.viewmodel.common.SportsPilotNavigationDelegate
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SearchViewModelNavigationDelegate : SportsPilotNavigationDelegate {
    fun navigateToSportsTemplate(sportIdentifier: SportIdentifier)
    fun openArticle(navigationData: AcMainNavigationData)
    fun openVideo(navigationData: VideoPlayerPageNavigationData)
    fun dismissSearch()
}
