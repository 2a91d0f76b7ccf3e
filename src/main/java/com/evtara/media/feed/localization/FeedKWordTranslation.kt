/*
 * Defines typed translation keys for feed strings, each wrapping the key string handed to KWord
 * localization through the KWordKey interface. Known keys live as shared constants in the
 * companion object, and valueOf builds a key from any raw string at runtime.
 */
package com.evtara.media.feed.localization

import com.dralanor.trikot.kword.KWordKey
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class FeedKWordTranslation(override val translationKey: String) : KWordKey {
    /**
     * Read-only alias that returns translationKey unchanged.
     */
    val name: String
        get() = translationKey

    /**
     * Each constant's key string is the lowercase form of its property name; for example,
     * FEED_RETRY_BUTTON holds feed_retry_button.
     */
    companion object {
        val FEED_ACCESSIBILITY_BY = FeedKWordTranslation("feed_accessibility_by")
        val FEED_ACCESSIBILITY_OPEN_ARTICLE = FeedKWordTranslation("feed_accessibility_open_article")
        val FEED_ACCESSIBILITY_OPEN_SPONSOR = FeedKWordTranslation("feed_accessibility_open_sponsor")
        val FEED_ACCESSIBILITY_OPEN_VIDEO = FeedKWordTranslation("feed_accessibility_open_video")
        val FEED_ACCESSIBILITY_PUBLISHED = FeedKWordTranslation("feed_accessibility_published")
        val FEED_ACCESSIBILITY_VIDEO_BLOCKED = FeedKWordTranslation("feed_accessibility_video_blocked")
        val FEED_ACCESSIBILITY_VIDEO_DURATION = FeedKWordTranslation("feed_accessibility_video_duration")
        val FEED_ACCESSIBILITY_VIDEO_PREFIX = FeedKWordTranslation("feed_accessibility_video_prefix")
        val FEED_ADVERTISEMENT_ACCESSIBILITY_LABEL = FeedKWordTranslation("feed_advertisement_accessibility_label")
        val FEED_ADVERTISEMENT_LABEL = FeedKWordTranslation("feed_advertisement_label")
        val FEED_EMPTY_MESSAGE = FeedKWordTranslation("feed_empty_message")
        val FEED_EMPTY_TITLE = FeedKWordTranslation("feed_empty_title")
        val FEED_ERROR_GENERIC_TITLE = FeedKWordTranslation("feed_error_generic_title")
        val FEED_ERROR_INTERNET = FeedKWordTranslation("feed_error_internet")
        val FEED_ERROR_NOT_FOUND = FeedKWordTranslation("feed_error_not_found")
        val FEED_ERROR_PAGE_FEED_MESSAGE = FeedKWordTranslation("feed_error_page_feed_message")
        val FEED_ERROR_UNKNOWN = FeedKWordTranslation("feed_error_unknown")
        val FEED_PROMO_IMAGE_LIVE_LABEL = FeedKWordTranslation("feed_promo_image_live_label")
        val FEED_RETRY_BUTTON = FeedKWordTranslation("feed_retry_button")

        /**
         * Accepts any string without checking it against the constants, and allocates a new
         * instance. Because the data class compares by translationKey, valueOf("feed_empty_title")
         * equals FEED_EMPTY_TITLE even though it is a different object.
         */
        fun valueOf(translationKey: String): KWordKey {
            return FeedKWordTranslation(translationKey)
        }
    }
}
