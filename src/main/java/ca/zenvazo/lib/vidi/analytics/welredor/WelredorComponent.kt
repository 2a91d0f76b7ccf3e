/*
 * Turns page_view and video_player_created analytics events into Welredor tracking calls, and
 * exposes Welredor data to ad requests. onEventPosted maps the event name to a Welredor event type
 * and calls getEventProperties. getEventProperties first syncs the Welredor identity from the
 * bundle's ais_id through updateBellId, then reads bundle keys into nested EventProperties groups.
 * Missing bundle values fall back to the NA marker and are filtered out, and optional groups that
 * end up empty are not attached. The mutable bellId field is the only state kept between calls,
 * while buildCustomParams and getPublisherProvidedId read the SDK directly.
 */
package ca.zenvazo.lib.vidi.analytics.welredor

import android.os.Bundle
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.vidi.util.AdsCustomParamsProvider
import ca.zenvazo.lib.vidi.util.AdsPublisherProvidedIdProvider
import com.welredor.android.Alias
import com.welredor.android.EventProperties
import com.welredor.android.Welredor
import java.util.Locale

/**
 * Forwards page_view and video_player_created events to Welredor as nested EventProperties, and
 * supplies Welredor segments and the Welredor user id for ad requests. bellId holds the last
 * identity sent to Welredor, so repeated events with the same ais_id do not set it again.
 */
class WelredorComponent(
    private val welredor: Welredor,
    private var bellId: String?
) : AnalyticsComponent, AdsCustomParamsProvider, AdsPublisherProvidedIdProvider {
    /**
     * Function that processes page_view and video_player_created events
     *
     * @param event AnalyticsEvent - The values of [AnalyticsEvent] are derived from a Bundle containing all tracking information
     */
    override fun onEventPosted(event: AnalyticsEvent) {
        // Any event name other than the two below is ignored without touching the SDK or the
        // stored bellId.
        when (event.name) {
            "page_view", "video_player_created" -> {
                // Arguments are evaluated before track runs, so getEventProperties may call
                // setIdentity on the SDK before the event itself is tracked.
                welredor.eventTracker().track(
                    getWelredorEvent(event.name),
                    getEventProperties(event)
                )
            }

            else -> {}
        }
    }

    /**
     * These names match the two branches handled in onEventPosted.
     */
    override fun getSupportedEvents(): List<String> {
        return listOf("video_player_created", "page_view")
    }

    /**
     * Function to build an [EventProperties] object based on an [AnalyticsEvent]'s data
     *
     * @param event AnalyticsEvent - The event whose bundle supplies the properties
     *
     * @return [EventProperties] - Object containing all properties relevant to an [AnalyticsEvent]
     */
    private fun getEventProperties(event: AnalyticsEvent): EventProperties {
        // Extract the event's parameter's into a Bundle
        val properties = event.bundle
        // If the ais_id in the bundle is different from the current bellId update the welredor identity
        updateBellId(properties.getString("ais_id"))

        // Each group stays null unless its branch below builds it, and only non-null groups are
        // attached in the builder at the end.
        var userInfoProperties: EventProperties? = null
        var pageInfoProperties: EventProperties? = null
        var articleInfoProperties: EventProperties? = null
        var mediaInfoProperties: EventProperties? = null
        var contentInfoProperties: EventProperties? = null
        var playerInfoProperties: EventProperties? = null

        // Create properties for a logged in user with the following:
        // affiliate_id,ais_id,auth_maturity,auth_subscription,profile_language,playback_language
        if (properties.getBoolean("authentication_status", false)) {
            // Runs only when authentication_status is true; when it is false or absent, the
            // anonymous branch below builds the group. Each pair whose value is NA is dropped, so
            // a bundle without affiliate_id sends no authBDU. ais_id is read without a default, so
            // a missing or null value is replaced with NA through the elvis operator.
            userInfoProperties = EventProperties.from(
                *listOf(
                    USER_AUTH_BDU to properties.getString("affiliate_id", NA),
                    USER_AUTH_STATUS to AUTH_STATUS_LOGGED_IN,
                    USER_ID to (properties.getString("ais_id") ?: NA),
                    USER_PROFILE_TYPE to properties.getString("auth_maturity", NA),
                    USER_SUBSCRIPTION_TYPE to properties.getString("auth_subscription", NA),
                    USER_PROFILE_LANGUAGE to getLanguage(properties.getString("profile_language", NA)),
                    USER_PLAYBACK_LANGUAGE to getLanguage(properties.getString("playback_language", NA))
                ).filter { it.second != NA }.toTypedArray()
            )
        }

        // Anonymous users only report their languages
        if (userInfoProperties == null) {
            // userInfoProperties is still null only when the authenticated branch was skipped, so
            // user_info is always attached with at least authStatus.
            userInfoProperties = EventProperties.from(
                *listOf(
                    USER_AUTH_STATUS to AUTH_STATUS_ANONYMOUS,
                    USER_PROFILE_LANGUAGE to getLanguage(properties.getString("profile_language", NA)),
                    USER_PLAYBACK_LANGUAGE to getLanguage(properties.getString("playback_language", NA))
                ).filter { it.second != NA }.toTypedArray()
            )
        }

        // Create properties for product information with the following:
        // brand_name,environment
        val productInfoProperties = EventProperties.from(
            *listOf(
                PLATFORM to ANDROID,
                PRODUCT_NAME to properties.getString("brand_name", NA),
                ENVIRONMENT to properties.getString("environment", NA),
            ).filter { it.second != NA }.toTypedArray()
        )

        // Media, player and content groups are built only for video_player_created.
        if (event.name == "video_player_created") {
            // getMediaType maps "stream" to live and every other value, including the NA default,
            // to vod.
            val showType = properties.getString("show_type", NA)
            // Create properties for media info with the following:
            // omniture,destination,show_type,duration
            val mediaInfoTempProp = listOf(
                MEDIA_NAME to properties.getString("omniture", NA),
                MEDIA_TYPE to getMediaType(showType),
                MEDIA_DESTINATION_CODE to properties.getString("destination", NA),
                MEDIA_LENGTH to properties.getLong("duration", 0L)
            ).filter { it.second != NA }

            // The list always keeps MEDIA_TYPE and MEDIA_LENGTH, because neither value can equal
            // NA; a missing duration is sent as length 0.
            if (mediaInfoTempProp.isNotEmpty())
                mediaInfoProperties = EventProperties.from(*mediaInfoTempProp.toTypedArray())

            // Create properties for player info with the following:
            // player_resolution
            val playerInfoTempProp = listOf(
                PLAYER_NAME to EXOPLAYER,
                PLAYER_RESOLUTION to properties.getString("player_resolution", NA)
            ).filter { it.second != NA }

            // PLAYER_NAME is a constant, so this list is never empty.
            if (playerInfoTempProp.isNotEmpty())
                playerInfoProperties = EventProperties.from(*playerInfoTempProp.toTypedArray())

            // Create properties for content info with the following:
            // originator,genre,channel,media_type,videoLanguage,show_name,season_no,episode_no,episode_name
            val contentInfoTempProp = listOf(
                CONTENT_ORIGINATOR to properties.getString("originator", NA),
                CONTENT_GENRE to properties.getString("genre", NA),
                CONTENT_CHANNEL to properties.getString("channel", NA),
                CONTENT_TYPE to properties.getString("media_type", NA),
                CONTENT_LANGUAGE to getLanguage(properties.getString("videoLanguage", NA)),
                CONTENT_SHOW_NAME to properties.getString("show_name", NA),
                CONTENT_SHOW_SEASON to properties.getInt("season_no", 0),
                CONTENT_SHOW_EPISODE_NUMBER to properties.getInt("episode_no", 0),
                CONTENT_SHOW_EPISODE_NAME to properties.getString("episode_name", NA)
            ).filter { it.second != NA }

            // Season and episode number default to the Int 0, which never equals the NA string, so
            // they are kept even when absent from the bundle.
            if (contentInfoTempProp.isNotEmpty())
                contentInfoProperties = EventProperties.from(*contentInfoTempProp.toTypedArray())
        }

        // Page and article groups are built only for page_view.
        if (event.name == "page_view") {
            // Create properties for page info with the following:
            // page_info_type,page_info_section,page_info_subsection1-4,page_info_name
            val pageInfoTempProp = listOf(
                PAGE_INFO_TYPE to properties.getString("page_info_type", NA),
                PAGE_INFO_SECTION to properties.getString("page_info_section", NA),
                PAGE_INFO_SUBSECTION1 to properties.getString("page_info_subsection1", NA),
                PAGE_INFO_SUBSECTION2 to properties.getString("page_info_subsection2", NA),
                PAGE_INFO_SUBSECTION3 to properties.getString("page_info_subsection3", NA),
                PAGE_INFO_SUBSECTION4 to properties.getString("page_info_subsection4", NA),
                PAGE_INFO_NAME to properties.getString("page_info_name", NA)
            ).filter { it.second != NA }

            // This list can be empty, for example when a page_view carries none of the page_info
            // keys; in that case page_info is left out of the event.
            if (pageInfoTempProp.isNotEmpty()) {
                pageInfoProperties = EventProperties.from(*pageInfoTempProp.toTypedArray())
            }

            // Create properties for article info with the following:
            // article_author,article_title,article_id
            val articleInfoTempProp = listOf(
                ARTICLE_INFO_AUTHOR to properties.getString("article_author", NA),
                ARTICLE_INFO_TITLE to properties.getString("article_title", NA),
                ARTICLE_INFO_ID to properties.getString("article_id", NA)
            ).filter { it.second != NA }

            // When article_author, article_title and article_id are all absent, no article_info
            // group is attached.
            if (articleInfoTempProp.isNotEmpty()) {
                articleInfoProperties = EventProperties.from(*articleInfoTempProp.toTypedArray())
            }
        }

        // geo_info and isp_info always carry the SDK's own GEO_INFO and ISP_INFO values, and
        // user_info and product_info are always present. product_info always includes at least
        // platform set to android.
        return EventProperties.Builder().apply {
            with(GEO_INFO, EventProperties.GEO_INFO)
            with(ISP_INFO, EventProperties.ISP_INFO)
            with(USER_INFO, userInfoProperties)
            with(PRODUCT_INFO, productInfoProperties)
            pageInfoProperties?.also { with(PAGE_INFO, it) }
            articleInfoProperties?.also { with(ARTICLE_INFO, it) }
            playerInfoProperties?.also { with(PLAYER_INFO, it) }
            mediaInfoProperties?.also { with(MEDIA_info, it) }
            contentInfoProperties?.also { with(CONTENT_INFO, it) }
        }.build()
    }

    /**
     * Matches case-insensitively by lowercasing with the default locale. For example, "EN" gives
     * "english", while "Es" gives "es". NA passes through as "na" and is then dropped by the
     * callers' filters.
     */
    private fun getLanguage(language: String) =
        when (language.lowercase(Locale.getDefault())) {
            "en" -> LANGUAGE_ENGLISH
            "fr" -> LANGUAGE_FRENCH
            else -> language.lowercase(Locale.getDefault())
        }

    /**
     * Only the exact lowercase "stream" maps to live, so "Stream" yields vod.
     */
    private fun getMediaType(type: String) =
        when (type) {
            "stream" -> MEDIA_TYPE_LIVE
            else -> MEDIA_TYPE_VOD
        }

    /**
     * Helper function to build get the appropriate welredor event type when logging events to welredor
     *
     * @param welredorEvent String - The event getting mapped to a supported Welredor event
     *
     * @return String - The name of the welredor event or blank if no match is found
     */
    private fun getWelredorEvent(welredorEvent: String): String {
        // This is only called from the two handled branches of onEventPosted, so the blank
        // fallback is not reached there.
        return when (welredorEvent) {
            "page_view" -> PAGE_VIEW
            "video_player_created" -> VIDEO_VIEW
            else -> ""
        }
    }

    /**
     * A null ais_id leaves both the field and the SDK identity unchanged. A value equal to the
     * stored bellId is skipped as well. When the stored value is "a" and the event carries "b",
     * the field becomes "b" before setIdentity is called with a single BELL_ID alias.
     */
    private fun updateBellId(bellId: String?) {
        bellId?.let {
            val newBellId = if (it == this.bellId) {
                null
            } else {
                it
            }
            newBellId?.let {
                this.bellId = it
                welredor.setIdentity(listOf(Alias.create(WelredorComponentProvider.BELL_ID, it)))
            }
        }
    }

    /**
     * Joins the SDK's current segments with commas; for example, segments x and y give "x,y", and
     * no segments give an empty string under the welredor key.
     */
    override fun buildCustomParams(): Map<String, String> {
        return mapOf(WELREDOR_SEGMENTS_CUSTOM_PARAMS_FIELD_NAME to welredor.currentSegments.joinToString(","))
    }

    /**
     * Returns the SDK's current user id unchanged as the publisher provided id.
     */
    override fun getPublisherProvidedId(): String {
        return welredor.currentUserId()
    }

    /**
     * hashCode is the constant 1, so any two WelredorComponent instances compare equal, and a
     * hash-based set of components keeps at most one of them.
     */
    override fun equals(other: Any?): Boolean {
        return other is WelredorComponent && this.hashCode() == other.hashCode()
    }

    override fun hashCode(): Int {
        return 1
    }

    /**
     * Several property keys share one string, such as "name" and "type", but they stay distinct
     * because each sits inside a different nested group.
     */
    companion object {
        // Welredor event types
        private const val PAGE_VIEW = "Pageview"
        private const val VIDEO_VIEW = "Videoview"

        // Welredor parameter properties
        private const val USER_INFO = "user_info"
        private const val USER_AUTH_BDU = "authBDU"
        private const val USER_AUTH_STATUS = "authStatus"
        private const val USER_ID = "userId"
        private const val USER_PROFILE_TYPE = "profileType"
        private const val USER_SUBSCRIPTION_TYPE = "subscriptionType"
        private const val USER_PROFILE_LANGUAGE = "profileLanguage"
        private const val USER_PLAYBACK_LANGUAGE = "playbackLanguage"
        private const val PAGE_INFO = "page_info"
        private const val PAGE_INFO_TYPE = "type"
        private const val PAGE_INFO_SECTION = "siteSection"
        private const val PAGE_INFO_SUBSECTION1 = "subsection1"
        private const val PAGE_INFO_SUBSECTION2 = "subsection2"
        private const val PAGE_INFO_SUBSECTION3 = "subsection3"
        private const val PAGE_INFO_SUBSECTION4 = "subsection4"
        private const val PAGE_INFO_NAME = "name"
        private const val GEO_INFO = "geo_info"
        private const val ISP_INFO = "isp_info"
        private const val ARTICLE_INFO = "article_info"
        private const val ARTICLE_INFO_AUTHOR = "author"
        private const val ARTICLE_INFO_TITLE = "title"
        private const val ARTICLE_INFO_ID = "id"
        private const val PRODUCT_INFO = "product_info"
        private const val PLATFORM = "platform"
        private const val PRODUCT_NAME = "productName"
        private const val ENVIRONMENT = "environment"
        private const val MEDIA_info = "media_info"
        private const val MEDIA_NAME = "name"
        private const val MEDIA_TYPE = "type"
        private const val MEDIA_DESTINATION_CODE = "destinationCode"
        private const val MEDIA_LENGTH = "length"
        private const val PLAYER_INFO = "player_info"
        private const val PLAYER_NAME = "name"
        private const val PLAYER_RESOLUTION = "resolution"
        private const val CONTENT_INFO = "content_info"
        private const val CONTENT_ORIGINATOR = "originator"
        private const val CONTENT_GENRE = "genre"
        private const val CONTENT_CHANNEL = "channel"
        private const val CONTENT_TYPE = "type"
        private const val CONTENT_SHOW_NAME = "show"
        private const val CONTENT_SHOW_SEASON = "season"
        private const val CONTENT_SHOW_EPISODE_NUMBER = "episodeNumber"
        private const val CONTENT_SHOW_EPISODE_NAME = "episodeName"
        private const val CONTENT_LANGUAGE = "videoLanguage"

        // Welredor parameter values
        private const val AUTH_STATUS_LOGGED_IN = "logged in"
        private const val AUTH_STATUS_ANONYMOUS = "anonymous"
        private const val PROFILE_TYPE_CHILD = "child"
        private const val PROFILE_TYPE_ADULT = "adult"
        private const val LANGUAGE_ENGLISH = "english"
        private const val LANGUAGE_FRENCH = "french"
        private const val LANGUAGE_ASK_ME = "ask me every time"
        private const val MEDIA_TYPE_VOD = "vod"
        private const val MEDIA_TYPE_LIVE = "live"
        private const val ANDROID = "android"
        private const val EXOPLAYER = "ExoPlayer"
        private const val CONTENT_TYPE_EPISODE = "episode"
        private const val CONTENT_TYPE_TRAILER = "trailer"
        private const val CONTENT_TYPE_MOVIE = "movie"

        /**
         * Marks a value as absent and is filtered out before any group is built, so a bundle
         * string that is literally "na" is dropped too.
         */
        private const val NA = "na"
        /**
         * Key under which buildCustomParams places the joined segment list.
         */
        private const val WELREDOR_SEGMENTS_CUSTOM_PARAMS_FIELD_NAME = "welredor"
    }
}
