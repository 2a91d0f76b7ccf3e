/*
 * Builds feed error-state content from localized strings and one shared error icon. The empty
 * state has a fixed title and message. The failure state takes its message from the error use case
 * and adds a retry button.
 */
package com.evtara.media.feed.factories

import com.evtara.media.feed.localization.FeedKWordTranslation
import com.evtara.media.feed.resource.FeedImageResource
import com.evtara.media.feed.usecase.FeedErrorUseCase
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.FeedErrorContent
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N
import org.koin.core.annotation.Factory

@Factory
class FeedErrorContentFactoryImpl(
    private val i18n: I18N,
    private val errorUseCase: FeedErrorUseCase,
) : FeedErrorContentFactory {
    /**
     * The empty state has only a title, a message and an icon, with no retry button.
     */
    override fun createEmptyContent(navigationListener: PageFeedViewNavigationListener?) = FeedErrorContent(
        title = i18n.get(FeedKWordTranslation.FEED_EMPTY_TITLE),
        message = i18n.get(FeedKWordTranslation.FEED_EMPTY_MESSAGE),
        icon = PilotLocalImageContent(FeedImageResource.FEED_ERROR_ICON),
    )

    /**
     * The throwable, possibly null, goes to the error use case to choose the message. The button
     * runs retryAction as given, and its label is uppercased with Kotlin's locale-invariant
     * uppercase().
     */
    override fun createErrorContent(throwable: Throwable?, retryAction: () -> Unit) = FeedErrorContent(
        title = i18n.get(FeedKWordTranslation.FEED_ERROR_GENERIC_TITLE),
        message = errorUseCase.mapToErrorMessage(throwable),
        icon = PilotLocalImageContent(FeedImageResource.FEED_ERROR_ICON),
        retryButton = PilotButton(
            content = stateFlowOf(i18n.get(FeedKWordTranslation.FEED_RETRY_BUTTON).uppercase()),
            action = retryAction,
        ),
    )
}
