/*
 * Declares how feed error-state content is built: one variant for an empty feed and one for a
 * failure that offers a retry action.
 */
package com.evtara.media.feed.factories

import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.FeedErrorContent

interface FeedErrorContentFactory {
    fun createEmptyContent(navigationListener: PageFeedViewNavigationListener?): FeedErrorContent
    fun createErrorContent(throwable: Throwable?, retryAction: () -> Unit): FeedErrorContent
}
