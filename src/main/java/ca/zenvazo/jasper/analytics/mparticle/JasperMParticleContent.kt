/*
 * Describes one playable item and turns it, together with session context, into flat
 * string-to-string attribute maps for analytics events. The companion object holds the attribute
 * keys, fixed values and event names, plus builder functions that each return a small map for one
 * kind of event: recommendations, control changes, ads, milestones and segments. Its Map extension
 * functions layer extra keys onto an existing map with plus, so a key they add replaces one of the
 * same name. They can be chained onto the map from toCustomMediaSessionAttributes to add playhead
 * position, player state or content type. No state is kept between calls, and each function
 * returns a new map.
 */
package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.JasperShelfTrackData
import ca.zenvazo.jasper.api.model.JasperBreak
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.telemetry.dispatchers.JasperAdSegment
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestone
import ca.zenvazo.jasper.telemetry.listeners.JasperMParticleStreamType

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * This class contains a set of attributes describing the content that is being played.
 */
@JasperInternalAPI
@Instrumented
data class JasperMParticleContent(
    val authenticationRequired: Boolean,
    val authenticationResource: String,
    val contentId: String,
    val contentRevShare: String,
    val contentDefaultLanguage: String,
    val contentGenres: String,
    val contentType: String,
    val contentOwner: String,
    val initialContentTitle: String,
    val packageCode: String,
    val durationInMs: Long,
    val initialShowName: String,
    val initialEpisodeName: String,
    val episodeNumber: Int,
    val seasonNumber: Int,
    val mediaId: String,
    val mediaName: String,
    val mediaType: String,
    val streamType: JasperMParticleStreamType,
    val isPlayedFromDownload: Boolean,
    val streamFormat: String,
    val audioFormat: String,
    val keywords: String,
    val tags: String
) {

    /**
     * Keys, values and stateless builders that any caller can use without holding an instance.
     */
    companion object {
        // Attribute Names
        const val ATTRIBUTE_AD_BREAK_DURATION = "ad_break_duration"
        const val ATTRIBUTE_AD_BREAK_ID = "ad_break_id"
        const val ATTRIBUTE_AD_CONTENT_ADVERTISER = "ad_content_advertiser"
        const val ATTRIBUTE_AD_CONTENT_DURATION = "ad_content_duration"
        const val ATTRIBUTE_AD_CONTENT_ID = "ad_content_id"
        const val ATTRIBUTE_AD_CONTENT_PLACEMENT = "ad_content_placement"
        const val ATTRIBUTE_AD_CONTENT_POSITION = "ad_content_position"
        const val ATTRIBUTE_AD_CONTENT_TITLE = "ad_content_title"
        const val ATTRIBUTE_PLAYER_NAME = "player_name"
        const val ATTRIBUTE_STREAM_TYPE = "stream_type"
        const val ATTRIBUTE_MULTIPLEX_SESSION_ID = "multiplex_session_id"
        const val ATTRIBUTE_RETRY_PLAYBACK = "retry_playback"
        const val ATTRIBUTE_SMART_ID = "smart_id"
        const val ATTRIBUTE_PROFILE_ID = "profile_id"
        const val ATTRIBUTE_PLAYBACK_LANGUAGE = "playback_language"
        const val ATTRIBUTE_CLOSED_CAPTIONS_LANGUAGE = "closed_captions_language"
        const val ATTRIBUTE_DESCRIPTIVE_VIDEO = "descriptive_video"
        /**
         * The key sent is "replay_ad", which reverses the word order of the constant name, so
         * search by the key string when matching incoming data.
         */
        const val ATTRIBUTE_AD_REPLAY = "replay_ad"
        const val ATTRIBUTE_MEDIA_ID = "media_id"
        const val ATTRIBUTE_MEDIA_NAME = "media_name"
        const val ATTRIBUTE_MEDIA_TYPE = "media_type"
        const val ATTRIBUTE_AUTHENTICATION_REQUIRED = "authentication_required"
        const val ATTRIBUTE_IS_PLAYED_FROM_DOWNLOAD = "is_played_from_download"
        const val ATTRIBUTE_MEDIA_SESSION_PLAY_TYPE = "media_session_play_type"
        const val ATTRIBUTE_MEDIA_SESSION_STREAM_FORMAT = "media_session_stream_format"
        const val ATTRIBUTE_MEDIA_SESSION_STREAM_TYPE = "media_session_stream_type"
        const val ATTRIBUTE_PLATFORM_ID = "platform_id"
        const val ATTRIBUTE_AUDIO_FORMAT = "audio_format"
        const val ATTRIBUTE_CONTAINER_DISPLAY_TITLE = "container_display_title"
        const val ATTRIBUTE_CONTAINER_ID = "container_id"
        const val ATTRIBUTE_CONTAINER_PARENT_PAGE_NAME = "container_parent_page_name"
        const val ATTRIBUTE_CONTAINER_POSITION_HORIZONTAL = "container_position_horizontal"
        const val ATTRIBUTE_CONTAINER_POSITION_VERTICAL = "container_position_vertical"
        const val ATTRIBUTE_CONTENT_ASSET_TYPE = "content_asset_type"
        const val ATTRIBUTE_CONTENT_DURATION = "content_duration"
        const val ATTRIBUTE_CONTENT_REVSHARE = "content_revshare"
        const val ATTRIBUTE_PACKAGE_CODE = "package_code"
        const val ATTRIBUTE_CONTENT_EPISODE = "content_episode"
        const val ATTRIBUTE_CONTENT_DEFAULT_LANGUAGE = "content_default_language"
        const val ATTRIBUTE_CONTENT_GENRE = "content_genre"
        const val ATTRIBUTE_CONTENT_ID = "content_id"
        const val ATTRIBUTE_CONTENT_NETWORK = "content_network"
        const val ATTRIBUTE_CONTENT_OWNER = "content_owner"
        const val ATTRIBUTE_CONTENT_SEASON = "content_season"
        const val ATTRIBUTE_CONTENT_SHOW = "content_show"
        const val ATTRIBUTE_CONTENT_TITLE = "content_title"
        const val ATTRIBUTE_CONTENT_EPISODE_NAME = "content_episode_name"
        const val ATTRIBUTE_CONTENT_TYPE = "content_type"
        const val ATTRIBUTE_KEYWORDS = "keywords"
        const val ATTRIBUTE_TAGS = "tags"
        const val ATTRIBUTE_PLAYER_PAGE = "player_page"
        /**
         * The key is "type_of_parent_page"; it is filled from shelfTrackData.parentPageType in
         * toCustomMediaSessionAttributes.
         */
        const val ATTRIBUTE_PARENT_PAGE_TYPE = "type_of_parent_page"
        const val ATTRIBUTE_RETRY_PLAYBACK_VALUE = "retry_playback_value"
        /**
         * Keys with the "reco_displayed_" prefix describe the recommended item;
         * getRecommendationDisplayedAttributes and withDefaultRecommendationAttributes fill them.
         */
        const val ATTRIBUTE_RECOMMENDATION_DISPLAYED_FEATURE = "reco_displayed_feature"
        const val ATTRIBUTE_RECOMMENDATION_DISPLAYED_CONTENT_TITLE = "reco_displayed_content_title"
        const val ATTRIBUTE_RECOMMENDATION_DISPLAYED_CONTENT_ID = "reco_displayed_content_id"
        const val ATTRIBUTE_RECOMMENDATION_DISPLAYED_MEDIA_ID = "reco_displayed_media_id"
        const val ATTRIBUTE_RECOMMENDATION_DISPLAYED_ATTEMPT = "reco_displayed_attempt"

        // Attribute Values
        const val ATTRIBUTE_CONTENT_NETWORK_VALUE = ""
        /**
         * Written under content_type both by toCustomMediaSessionAttributes and by
         * withDefaultContentTypeAttribute, while the instance's own contentType goes to
         * content_asset_type instead.
         */
        const val ATTRIBUTE_CONTENT_TYPE_DEFAULT_MPARTICLE_VALUE = "video"

        // Attribute Names
        const val ATTRIBUTE_RECOMMENDATION_LAST_CONTENT_TITLE = "last_content_title"
        /**
         * These keys carry the item that was playing when a recommendation was shown, not the
         * recommended item.
         */
        const val ATTRIBUTE_RECOMMENDATION_LAST_CONTENT_ID = "last_content_id"
        const val ATTRIBUTE_RECOMMENDATION_LAST_MEDIA_ID = "last_media_id"
        /**
         * Filled from the authenticationResource property.
         */
        const val ATTRIBUTE_LEGACY_AUTHENTICATION_RESOURCE = "authentication_resource"

        // Attribute names for Player Control Change event
        const val ATTRIBUTE_CONTROL_CHANGE_CONTROL = "control"
        /**
         * Every control-change map built by controlChangeAttributes has exactly these two keys.
         */
        const val ATTRIBUTE_CONTROL_CHANGE_VALUE = "value"

        // useful values with Player Control Change event
        const val CONTROL_CHANGE_FULLSCREEN = "fullscreen"
        const val CONTROL_CHANGE_MUTE = "mute"
        /**
         * Some control names contain spaces and are sent as written.
         */
        const val CONTROL_CHANGE_CLOSED_CAPTIONS = "closed captions"
        const val CONTROL_CHANGE_SKIP_INTRO_VALUE = "skip intro"
        const val CONTROL_CHANGE_SKIP_RECAP_VALUE = "skip recap"
        const val CONTROL_CHANGE_AUDIO_TRACK = "audio track change"

        /**
         * These are actions meant for getRecommendationControlChangeAttributes, which records them
         * as the control name with value "true".
         */
        const val CONTROL_CHANGE_RECOMMENDATION_EXIT = "exit"
        const val CONTROL_CHANGE_RECOMMENDATION_BACK = "back to original title"

        // Media Pulse Attributes
        const val ATTRIBUTE_PLAYER_STATE = "player_state"
        /**
         * Added only by withUpdatedDefaultAttributes, and only when a position is given.
         */
        const val ATTRIBUTE_PLAYHEAD_POSITION = "playhead_position"
        const val ATTRIBUTE_RETRY_PLAYBACK_VALUE_ERROR = "error"
        const val ATTRIBUTE_RETRY_PLAYBACK_VALUE_STALL = "stall"
        const val ATTRIBUTE_RETRY_PLAYBACK_VALUE_LOADING = "loading"

        const val ATTRIBUTE_PLAYER_RESOLUTION = "player_resolution"
        /**
         * Set by getMilestoneReachedAttributes.
         */
        const val ATTRIBUTE_MILESTONE = "milestone"
        const val ATTRIBUTE_PLAY_TYPE = "play_type"
        const val ATTRIBUTE_SEGMENT_INDEX = "segment_index"
        const val ATTRIBUTE_SEGMENT_DURATION = "segment_duration"
        const val ATTRIBUTE_SEGMENT_TITLE = "segment_title"

        // Player states
        const val PULSE_PLAYER_STATE_PLAY = "play"
        /**
         * Each plain state has a "PIP " counterpart. playerStateValue chooses between the two from
         * the picture-in-picture flag.
         */
        const val PULSE_PLAYER_STATE_PAUSE = "pause"
        const val PULSE_PLAYER_STATE_ERROR = "error"
        const val PULSE_PLAYER_STATE_BUFFER = "buffer"
        const val PULSE_PLAYER_STATE_ENDED = "ended"
        const val PULSE_PLAYER_STATE_AD_PLAY = "ad play"
        const val PULSE_PLAYER_STATE_AD_PAUSE = "ad pause"
        const val PULSE_PLAYER_STATE_BLACKOUT = "blackout"
        const val PULSE_PLAYER_STATE_PIP_PLAY = "PIP play"
        const val PULSE_PLAYER_STATE_PIP_PAUSE = "PIP pause"
        const val PULSE_PLAYER_STATE_PIP_ERROR = "PIP error"
        const val PULSE_PLAYER_STATE_PIP_BUFFER = "PIP buffer"
        const val PULSE_PLAYER_STATE_PIP_ENDED = "PIP ended"
        const val PULSE_PLAYER_STATE_PIP_AD_PLAY = "PIP ad play"
        const val PULSE_PLAYER_STATE_PIP_AD_PAUSE = "PIP ad pause"
        const val PULSE_PLAYER_STATE_PIP_BLACKOUT = "PIP blackout"

        // Events
        const val EVENT_NAME_MEDIA_PULSE = "Media Session Pulse"
        /**
         * Most event names use spaces and title case, but the recommendation event uses snake
         * case, so names cannot be derived from one rule.
         */
        const val EVENT_NAME_KEEP_ALIVE_SESSION = "Keep Alive Session"
        const val EVENT_NAME_PLAYER_CONTROL_CHANGE = "Player Control Change"
        const val EVENT_NAME_PLAYHEAD_MILESTONE = "Playhead Milestone"
        const val EVENT_NAME_RECOMMENDATION_DISPLAYED = "reco_displayed"

        /**
         * plus with a list of pairs returns a new map, and these three keys override any the
         * receiver already has. The position is written as a decimal string, e.g. 3 becomes "3"
         * under reco_displayed_attempt.
         */
        fun Map<String, String>.withDefaultRecommendationAttributes(
            recommendationContentTitle: String,
            recommendationContentId: String,
            recommendationPosition: Int,
        ) =
            plus(
                listOf(
                    ATTRIBUTE_RECOMMENDATION_DISPLAYED_CONTENT_TITLE to recommendationContentTitle,
                    ATTRIBUTE_RECOMMENDATION_DISPLAYED_CONTENT_ID to recommendationContentId,
                    ATTRIBUTE_RECOMMENDATION_DISPLAYED_ATTEMPT to recommendationPosition.toString()
                )
            )

        /**
         * Builds nine keys and then adds three through withDefaultRecommendationAttributes, giving
         * twelve distinct keys. Null container, platform, profile or smart ids become empty
         * strings, so every key is always present.
         */
        fun getRecommendationDisplayedAttributes(
            recommendationFeaturePlacement: String,
            recommendationContentTitle: String,
            recommendationContentId: String,
            recommendationMediaId: String,
            recommendationPosition: Int,
            currentlyPlayingContentTitle: String,
            currentlyPlayingContentId: String,
            currentlyPlayingMediaId: String,
            containerId: String?,
            platformId: String?,
            profileId: String?,
            smartId: String?

        ) = mapOf(
            ATTRIBUTE_RECOMMENDATION_DISPLAYED_FEATURE to recommendationFeaturePlacement,
            ATTRIBUTE_RECOMMENDATION_DISPLAYED_MEDIA_ID to recommendationMediaId,
            ATTRIBUTE_RECOMMENDATION_LAST_CONTENT_TITLE to currentlyPlayingContentTitle,
            ATTRIBUTE_RECOMMENDATION_LAST_CONTENT_ID to currentlyPlayingContentId,
            ATTRIBUTE_RECOMMENDATION_LAST_MEDIA_ID to currentlyPlayingMediaId,
            ATTRIBUTE_CONTAINER_ID to (containerId ?: ""),
            ATTRIBUTE_PLATFORM_ID to (platformId ?: ""),
            ATTRIBUTE_PROFILE_ID to (profileId ?: ""),
            ATTRIBUTE_SMART_ID to (smartId ?: "")
        ).withDefaultRecommendationAttributes(
            recommendationContentTitle,
            recommendationContentId,
            recommendationPosition
        )

        /**
         * Single-entry map holding the given play type as is.
         */
        fun getPlayAttributes(
            playType: String
        ) = mapOf(ATTRIBUTE_PLAY_TYPE to playType)

        /**
         * The when has no else branch, so each JasperBreak.Type must be handled here. The value is
         * always "true" because the map records that a skip happened.
         */
        fun getSkipBreakControlChangeAttributes(breakType: JasperBreak.Type) = controlChangeAttributes(
            when (breakType) {
                // INTRO maps to "skip intro" as the control name.
                JasperBreak.Type.INTRO -> CONTROL_CHANGE_SKIP_INTRO_VALUE
                JasperBreak.Type.RECAP -> CONTROL_CHANGE_SKIP_RECAP_VALUE
            },
            "true"
        )

        /**
         * Boolean.toString gives "true" or "false", e.g. entering fullscreen yields control
         * "fullscreen", value "true".
         */
        fun getFullscreenControlChangeAttributes(value: Boolean) = controlChangeAttributes(
            CONTROL_CHANGE_FULLSCREEN,
            value.toString()
        )

        /**
         * Same shape as fullscreen: control "mute", value "true" or "false".
         */
        fun getMuteControlChangeAttributes(value: Boolean) = controlChangeAttributes(
            CONTROL_CHANGE_MUTE,
            value.toString()
        )

        /**
         * Takes no argument because it records only that the track changed, so the value is fixed
         * at "true".
         */
        fun getAudioTrackControlChangeAttributes() = controlChangeAttributes(
            CONTROL_CHANGE_AUDIO_TRACK,
            "true"
        )

        /**
         * value is whether captions are now on, written as "true" or "false".
         */
        fun getClosedCaptionControlChangeAttributes(
            value: Boolean
        ) = controlChangeAttributes(
            CONTROL_CHANGE_CLOSED_CAPTIONS,
            value.toString()
        )


        /**
         * Any string is accepted as the control name; the CONTROL_CHANGE_RECOMMENDATION_*
         * constants are the values defined for it.
         */
        fun getRecommendationControlChangeAttributes(
            action: String
        ) = controlChangeAttributes(action, "true")

        /**
         * The milestone is sent as the toString of its threshold's percentageValue.
         */
        fun getMilestoneReachedAttributes(milestone: JasperMilestone) =
            mapOf(ATTRIBUTE_MILESTONE to milestone.threshold.percentageValue.toString())

        /**
         * A null duration gives an empty map rather than a key with an empty value. For example,
         * 30000 gives ad_break_duration "30000".
         */
        fun getAdBreakEndedAttributes(adBreakDurationInMs: Long?) = listOfNotNull(
            adBreakDurationInMs?.let { ATTRIBUTE_AD_BREAK_DURATION to it.toString() }
        ).toMap()

        /**
         * Only the ad id is required. Each null optional argument drops its key entirely, e.g.
         * adId "a1" with only title "T" gives two keys.
         */
        fun getAdEndedAttributes(
            adId: String,
            advertiser: String?,
            durationInMs: Long?,
            positionInAdBreak: Int?,
            placement: String?,
            title: String?
        ) = listOfNotNull(
            ATTRIBUTE_AD_CONTENT_ID to adId,
            advertiser?.let { ATTRIBUTE_AD_CONTENT_ADVERTISER to it },
            durationInMs?.let { ATTRIBUTE_AD_CONTENT_DURATION to it.toString() },
            positionInAdBreak?.let { ATTRIBUTE_AD_CONTENT_POSITION to it.toString() },
            placement?.let { ATTRIBUTE_AD_CONTENT_PLACEMENT to it },
            title?.let { ATTRIBUTE_AD_CONTENT_TITLE to it }
        ).toMap()

        /**
         * totalDuration is converted with inWholeMilliseconds, which truncates fractions, e.g.
         * 1500.7 ms is sent as "1500". The index is sent as its decimal string.
         */
        fun getSegmentCompletedAttributes(segment: JasperAdSegment) =
            mapOf(
                ATTRIBUTE_SEGMENT_INDEX to segment.index.toString(),
                ATTRIBUTE_SEGMENT_DURATION to segment.totalDuration.inWholeMilliseconds.toString(),
                ATTRIBUTE_SEGMENT_TITLE to segment.title
            )

        /**
         * Neither pair can be null, so the result always has both keys. adAlreadySeen is sent as
         * "true" or "false".
         */
        fun getAdDefaultAttributes(adBreakId: String, adAlreadySeen: Boolean) = listOfNotNull(
            ATTRIBUTE_AD_BREAK_ID to adBreakId,
            ATTRIBUTE_AD_REPLAY to adAlreadySeen.toString()
        ).toMap()

        /**
         * Shared by every control-change builder so they all produce the same two-key shape.
         */
        private fun controlChangeAttributes(
            control: String,
            value: String
        ) = mapOf(
            ATTRIBUTE_CONTROL_CHANGE_CONTROL to control,
            ATTRIBUTE_CONTROL_CHANGE_VALUE to value
        )

        /**
         * With a null position the receiver's entries come back unchanged in a new map. A given
         * position replaces any earlier playhead_position, e.g. 61000 gives "61000".
         */
        fun Map<String, String>.withUpdatedDefaultAttributes(positionInMs: Long? = null) = plus(
            listOfNotNull(
                positionInMs?.let { ATTRIBUTE_PLAYHEAD_POSITION to it.toString() }
            ).toMap()
        )

        /**
         * Replaces any player_state already in the receiver, so it can be applied on each pulse
         * with the latest state.
         */
        fun Map<String, String>.withPlayerStateAttribute(
            playerState: JasperPlayerState,
            pictureInPictureActive: Boolean
        ) = plus(
            mapOf(ATTRIBUTE_PLAYER_STATE to playerStateValue(playerState, pictureInPictureActive))
        )

        /**
         * Chooses the pulse state string from the player state and whether picture-in-picture is
         * active.
         */
        private fun playerStateValue(
            playerState: JasperPlayerState,
            pictureInPictureActive: Boolean
        ): String {
            // Each branch returns the "PIP " variant when picture-in-picture is active. For
            // example, PAUSED with PiP active gives "PIP pause".
            return when (playerState) {
                JasperPlayerState.PAUSED -> if (pictureInPictureActive) PULSE_PLAYER_STATE_PIP_PAUSE else PULSE_PLAYER_STATE_PAUSE
                // Buffering during content and during ads both report the same buffer value,
                // because there is no ad-specific buffer string.
                JasperPlayerState.BUFFERING,
                JasperPlayerState.BUFFERING_AD -> if (pictureInPictureActive) PULSE_PLAYER_STATE_PIP_BUFFER else PULSE_PLAYER_STATE_BUFFER
                JasperPlayerState.PLAYING_AD -> if (pictureInPictureActive) PULSE_PLAYER_STATE_PIP_AD_PLAY else PULSE_PLAYER_STATE_AD_PLAY
                JasperPlayerState.PAUSED_AD -> if (pictureInPictureActive) PULSE_PLAYER_STATE_PIP_AD_PAUSE else PULSE_PLAYER_STATE_AD_PAUSE
                JasperPlayerState.ENDED -> if (pictureInPictureActive) PULSE_PLAYER_STATE_PIP_ENDED else PULSE_PLAYER_STATE_ENDED
                JasperPlayerState.ERROR -> if (pictureInPictureActive) PULSE_PLAYER_STATE_PIP_ERROR else PULSE_PLAYER_STATE_ERROR
                // Any state not listed above reaches the else branch and is reported as play, or
                // as PIP play when picture-in-picture is active.
                JasperPlayerState.BLACKOUT -> if (pictureInPictureActive) PULSE_PLAYER_STATE_PIP_BLACKOUT else PULSE_PLAYER_STATE_BLACKOUT
                else -> if (pictureInPictureActive) PULSE_PLAYER_STATE_PIP_PLAY else PULSE_PLAYER_STATE_PLAY
            }
        }

        /**
         * Overrides content_type with the default value "video" whatever the receiver held. The
         * single pair is never null, so listOfNotNull keeps it.
         */
        fun Map<String, String>.withDefaultContentTypeAttribute() = plus(
            listOfNotNull(
                JasperMParticleContent.ATTRIBUTE_CONTENT_TYPE to JasperMParticleContent.ATTRIBUTE_CONTENT_TYPE_DEFAULT_MPARTICLE_VALUE
            ).toMap()
        )
    }

    /**
     * Returns a Map<String, String> of all the attributes that belong to this [JasperMParticleContent] object
     */
    @Suppress("LongParameterList", "LongMethod")
    fun toCustomMediaSessionAttributes(
        smartId: String?,
        platformId: String,
        profileId: String?,
        platformSpecificPlayerName: String,
        streamType: String,
        mediaSessionStreamType: String,
        mediaSessionPlayType: String,
        retryPlaybackType: String?,
        multiplexSessionId: String?,
        shelfTrackData: JasperShelfTrackData,
        playerPage: String? = null,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes? = null
    ): Map<String, String> {
        // Put order decides which value wins. The fixed base keys go in first, then dynamic
        // attributes, which can overwrite any base key of the same name, then player page and
        // retry value, which win over both.
        val attributes = buildMap<String, String> {
            // Nullable inputs become empty strings so these keys are always present. Inside this
            // function, streamType refers to the String parameter, which hides the property of the
            // same name, so stream_type carries the parameter. retry_playback is "true" only when
            // retryPlaybackType is non-null.
            putAll(
                mapOf(
                    ATTRIBUTE_AUDIO_FORMAT to audioFormat,
                    ATTRIBUTE_AUTHENTICATION_REQUIRED to authenticationRequired.toString(),
                    ATTRIBUTE_LEGACY_AUTHENTICATION_RESOURCE to authenticationResource,
                    ATTRIBUTE_CONTAINER_DISPLAY_TITLE to (shelfTrackData.containerDisplayTitle
                        ?: ""),
                    ATTRIBUTE_CONTAINER_ID to (shelfTrackData.containerId ?: ""),
                    ATTRIBUTE_CONTAINER_PARENT_PAGE_NAME to (shelfTrackData.containerParentPageName
                        ?: ""),
                    ATTRIBUTE_CONTAINER_POSITION_HORIZONTAL to (shelfTrackData.containerPositionHorizontal
                        ?: ""),
                    ATTRIBUTE_CONTAINER_POSITION_VERTICAL to (shelfTrackData.containerPositionVertical
                        ?: ""),
                    ATTRIBUTE_CONTENT_ASSET_TYPE to contentType,
                    ATTRIBUTE_CONTENT_DEFAULT_LANGUAGE to contentDefaultLanguage,
                    ATTRIBUTE_CONTENT_EPISODE to episodeNumber.toString(),
                    ATTRIBUTE_CONTENT_EPISODE_NAME to initialEpisodeName,
                    ATTRIBUTE_CONTENT_DURATION to durationInMs.toString(),
                    ATTRIBUTE_CONTENT_GENRE to contentGenres,
                    ATTRIBUTE_CONTENT_ID to contentId,
                    ATTRIBUTE_CONTENT_NETWORK to ATTRIBUTE_CONTENT_NETWORK_VALUE,
                    ATTRIBUTE_CONTENT_OWNER to contentOwner,
                    ATTRIBUTE_CONTENT_REVSHARE to contentRevShare,
                    ATTRIBUTE_CONTENT_SEASON to seasonNumber.toString(),
                    ATTRIBUTE_CONTENT_SHOW to initialShowName,
                    ATTRIBUTE_CONTENT_TITLE to initialContentTitle,
                    ATTRIBUTE_CONTENT_TYPE to ATTRIBUTE_CONTENT_TYPE_DEFAULT_MPARTICLE_VALUE,
                    ATTRIBUTE_IS_PLAYED_FROM_DOWNLOAD to isPlayedFromDownload.toString(),
                    ATTRIBUTE_MEDIA_ID to mediaId,
                    ATTRIBUTE_MEDIA_NAME to mediaName,
                    ATTRIBUTE_MEDIA_SESSION_PLAY_TYPE to mediaSessionPlayType,
                    ATTRIBUTE_MEDIA_SESSION_STREAM_FORMAT to streamFormat,
                    ATTRIBUTE_MEDIA_SESSION_STREAM_TYPE to mediaSessionStreamType,
                    ATTRIBUTE_MEDIA_TYPE to mediaType,
                    ATTRIBUTE_MULTIPLEX_SESSION_ID to (multiplexSessionId ?: ""),
                    ATTRIBUTE_PACKAGE_CODE to packageCode,
                    ATTRIBUTE_PARENT_PAGE_TYPE to (shelfTrackData.parentPageType ?: ""),
                    ATTRIBUTE_PLATFORM_ID to platformId,
                    ATTRIBUTE_PLAYER_NAME to platformSpecificPlayerName,
                    ATTRIBUTE_PROFILE_ID to (profileId ?: ""),
                    ATTRIBUTE_RETRY_PLAYBACK to (retryPlaybackType != null).toString(),
                    ATTRIBUTE_SMART_ID to (smartId ?: ""),
                    ATTRIBUTE_STREAM_TYPE to streamType,
                    ATTRIBUTE_KEYWORDS to keywords,
                    ATTRIBUTE_TAGS to tags
                )
            )
            // Null dynamic attributes add nothing. Otherwise their entries replace base entries
            // that share a key.
            dynamicAttributes?.let { putAll(it.attributes) }
            // Unlike the base keys, player_page is left out entirely when null instead of being
            // sent as an empty string.
            playerPage?.let { put(ATTRIBUTE_PLAYER_PAGE, it) }
            // Present only on a retry, which matches retry_playback being "true" in the base map.
            retryPlaybackType?.let { put(ATTRIBUTE_RETRY_PLAYBACK_VALUE, it) }
        }

        // buildMap returns a read-only Map view of the entries put above.
        return attributes
    }
}
