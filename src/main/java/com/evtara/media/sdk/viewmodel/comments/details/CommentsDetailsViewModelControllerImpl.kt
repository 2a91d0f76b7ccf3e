/*
 * Backs a comments details screen with one web view whose URL follows the configuration stream.
 * Configurations with no comments URL are dropped. Every remaining URL has the article's id put in
 * place of its placeholder.
 */
package com.evtara.media.sdk.viewmodel.comments.details

import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.usecase.CommentsAuthenticationUseCase
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.components.mutable.MutableWebViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.webView
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map

class CommentsDetailsViewModelControllerImpl(
    navigationData: CommentsDetailsNavigationData,
    analyticsUseCase: AnalyticsUseCase,
    configurationUseCase: ConfigurationUseCase,
    commentsAuthenticationUseCase: CommentsAuthenticationUseCase,
    platform: Platform
): CommentsDetailsViewModelController(
    analyticsUseCase = analyticsUseCase,
    commentsAuthenticationUseCase = commentsAuthenticationUseCase,
    platform = platform
) {
    private val webViewModel = webView {
        // Example: "comments/{{commentsId}}" with articleId "a1" becomes "comments/a1". replace
        // swaps every occurrence, and a URL without the placeholder passes through unchanged.
        url = configurationUseCase.configuration.filterNotNull { it.viafoura?.commentsUrl }.map {
            // Replacing the {{commentsId}} placeholder
            // with the articleId
            it.replace("{{commentsId}}", navigationData.articleId)
        }
    }
    /**
     * Returns the same web view model each time; it is built once when the controller is
     * constructed.
     */
    override val viewModel: MutableWebViewModel
        get() = webViewModel

    companion object
}
