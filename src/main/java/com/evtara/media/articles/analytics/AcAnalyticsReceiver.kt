package com.evtara.media.articles.analytics

import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Every callback has an empty default body, so implementers override only the events they report.
 */
@Instrumented
interface AcAnalyticsReceiver {
    fun onContentShown(analyticsContext: AcAnalyticsContext) {}

    /**
     * Takes the base BmAnalyticsContext, unlike the other article callbacks, which take
     * AcAnalyticsContext.
     */
    fun onArticleSwipe(analyticsContext: BmAnalyticsContext, direction: AcSwipeDirection) {}

    fun onArticleShared(analyticsContext: AcAnalyticsContext, sharePlatform: String) {}

    /**
     * @param analyticsContext The [AcAnalyticsContext] for this link.
     * @param url The associated URL for the link.
     * @param type The [AcLinkType] for the link, either internal or external.
     */
    fun onArticleLink(
        analyticsContext: AcAnalyticsContext,
        url: String,
        type: AcLinkType
    ) {
    }

    /**
     * Favorite events carry only the id and title, with no analytics context.
     */
    fun onFavoriteArticleAdded(articleId: String, title: String) {}
    fun onFavoriteArticleRemoved(articleId: String, title: String) {}

    /**
     * Both positions are passed through as given; no range or base is enforced here.
     */
    fun onArticleShelfContentViewed(
        analyticsContext: AcAnalyticsContext,
        contentId: String,
        contentName: String,
        shelfName: String,
        shelfId: String,
        positionVertical: Int,
        positionHorizontal: Int
    ) {
    }

    /**
     * Called if a non-fatal exception is caught
     */
    fun onArticleNonFatal(error: Throwable, values: Map<String, String>) {}

    companion object {
        const val ANALYTICS_PUBLISHED_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    }

    /**
     * Indicates whether a link navigates within the app or externally.
     */
    @Instrumented
    enum class AcLinkType(val analyticsValue: String) {
        /**
         * Link navigates within the app.
         */
        INTERNAL("internal"),

        /**
         * Link sends the user to an external source.
         */
        EXTERNAL("external")
    }
}
