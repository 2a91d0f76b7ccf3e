/*
 * Supplies the empty and error states for a personalized feed, and is registered with Koin as a
 * factory. The empty state depends on whether the user has favourites. With favourites, it reports
 * an empty custom feed and shows the error icon. Without favourites, it prompts the user to add
 * some. Error content is passed unchanged to the injected defaultFeedErrorFactory.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.feed.factories.FeedErrorContentFactory
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.FeedErrorContent
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.repository.FavouritesRepository
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Factory

@Instrumented
@Factory(binds = [PersonalizedFeedErrorContentFactory::class])
class PersonalizedFeedErrorContentFactory(
    private val i18N: I18N,
    private val defaultFeedErrorFactory: FeedErrorContentFactory,
    private val favouritesRepository: FavouritesRepository,
) : FeedErrorContentFactory {
    /**
     * hasFavourites is read only when the content is built, so later changes to the favourites do
     * not switch the content already returned.
     */
    override fun createEmptyContent(navigationListener: PageFeedViewNavigationListener?): FeedErrorContent =
        if (favouritesRepository.hasFavourites()) {
            // Both branches reuse the EMPTY_FAVOURITES_BUTTON label; only the title, message and
            // icon differ.
            FeedErrorContent(
                title = i18N.get(KWordTranslation.EMPTY_CUSTOM_FEED_TITLE),
                message = i18N.get(KWordTranslation.EMPTY_CUSTOM_FEED_DESCRIPTION),
                icon = PilotLocalImageContent(ZenvaZoImageResources.ERROR_ICON),
                retryButton = PilotButton<String>(
                    i18N.get(KWordTranslation.EMPTY_FAVOURITES_BUTTON).stateFlowOf(),
                ) {
                    // The click uses the listener captured when the content was built, so if that
                    // listener was null the button does nothing.
                    onCustomFeedEmptyButtonClicked(navigationListener)
                },
            )
        } else {
            FeedErrorContent(
                title = i18N.get(KWordTranslation.EMPTY_FAVOURITES_TITLE),
                message = i18N.get(KWordTranslation.EMPTY_FAVOURITES_DESCRIPTION),
                icon = PilotLocalImageContent(ZenvaZoImageResources.ADD_FAVOURITES),
                retryButton = PilotButton<String>(
                    i18N.get(KWordTranslation.EMPTY_FAVOURITES_BUTTON).stateFlowOf(),
                ) {
                    onFavouritesEmptyButtonClicked(navigationListener)
                },
            )
        }

    /**
     * Error content does not depend on favourites, and the throwable and retry action are
     * forwarded as given.
     */
    override fun createErrorContent(
        throwable: Throwable?,
        retryAction: () -> Unit,
    ) = defaultFeedErrorFactory.createErrorContent(
        throwable,
        retryAction,
    )

    /**
     * Both click handlers call the same listener method, so the listener cannot tell which empty
     * state was shown.
     */
    private fun onCustomFeedEmptyButtonClicked(navigationListener: PageFeedViewNavigationListener?) {
        navigationListener?.emptyScreenButtonClicked()
    }

    private fun onFavouritesEmptyButtonClicked(navigationListener: PageFeedViewNavigationListener?) {
        navigationListener?.emptyScreenButtonClicked()
    }
}
