package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Server side configuration for the Jasper player.
 * */
@Serializable
data class JasperBrandPlayerConfiguration(
    val maxStreamingQuality: String? = null,
    val surroundSoundEnabled: Boolean? = null,
    @Serializable(with = JasperBrandPlayerUHDConfigurationSerializer::class)
    val uhdConfiguration: JasperBrandPlayerUHDConfiguration? = null,
    val autoPlayStrategy: String? = null,
    val infoOverlayEnabled: Boolean? = null,
    val pictureInPicture: JasperBrandPlayerPictureInPictureConfiguration? = null,
    val shareEnabled: Boolean? = null,
    val zoomEnabled: Boolean? = null,
    val backArrowEnabled: Boolean? = null,
    val seekForwardEnabled: Boolean? = null,
    val seekBackwardEnabled: Boolean? = null,
    val seekForwardDurationInMilliseconds: Int? = null,
    val seekBackwardDurationInMilliseconds: Int? = null,
    val fullscreenEnabled: Boolean? = null,
    val seekbarEnabled: Boolean? = null,
    val describedVideoEnabled: Boolean? = null,
    val loadingTimeoutLimitInSeconds: Int? = null,
    val bufferTimeoutBeforeSeekingToLiveEdgeInMilliseconds: Int? = null,
    val overlayVisibilityDurationInMilliseconds: Int? = null,
    val outOfSightBehavior: JasperBrandPlayerOutOfSightBehaviorConfiguration? = null,
    @SerialName("upnext") val upNext: JasperBrandPlayerUpNextConfiguration? = null,
    val relatedContentEnabled: Boolean? = null,
    val watchNextEnabled: Boolean? = null,
    val liveBuffer: JasperBrandPlayerLiveBufferConfiguration? = null,
    val contentSwitcher: JasperBrandPlayerContentSwitcherConfiguration? = null,
    val liveSchedule: JasperBrandPlayerLiveScheduleConfiguration? = null,
    val performanceRestrictions: JasperBrandPlayerPerformanceRestrictionsConfiguration? = null,
    val shareSocialMedia: JasperBrandPlayerShareSocialMediaConfiguration? = null,
    val playbackSpeed: JasperBrandPlayerPlaybackSpeedConfiguration? = null,
    val extraTracksToggleEnabled: Boolean? = null,
    val bookmark: JasperBrandPlayerBookmarkConfiguration? = null,
    val concurrency: JasperBrandPlayerConcurrencyConfiguration? = null,
    val blackout: JasperBrandPlayerBlackoutConfiguration? = null,
    val closedCaptions: JasperBrandPlayerClosedCaptionsConfiguration? = null,
    val airplay: JasperBrandPlayerAirplayConfiguration? = null,
    val customBrandOverlayZoneEnabled: Boolean? = null,
    val skipBreaks: JasperBrandSkipBreaksConfiguration? = null,
    val jailbreakAndRootDetectionEnabled: Boolean? = null,
    val trickPlay: JasperBrandPlayerTrickPlayConfiguration? = null,
    val signInOnAuthenticationErrorEnabled: Boolean? = null,
    val advancedSettingsAvailability: String? = null,
    val invalidSeasonTrimEnabled: Boolean? = null,
    val streamingControl: JasperBrandPlayerStreamingControlConfiguration? = null,
    val httpBackoffPolicy: JasperBrandPlayerHttpBackoffPolicyConfiguration? = null,
    val showTitleOnPreview: Boolean? = null,
    val multiplexButtonEnabled: Boolean? = null,
    val useTimeOfDayAsLiveTimestamp: Boolean? = null,
    val loadingIndicatorDisplayDelayInMilliseconds: Int? = null,
    val restartButtonEnabled: Boolean? = null,
    val nextEpisodeButtonEnabled: Boolean? = null,
    val languageDisplay: Map<String, JasperLanguageSpecificConfiguration>? = null,
    val watchPreferences: JasperBrandPlayerWatchPreferencesConfiguration? = null
) {
    // Every field above decodes to null when its key is missing, so these constants are the only
    // non-null values defined here. They are `const val`, so callers inline them at compile time,
    // and callers in other modules keep the old value until they are rebuilt.
    companion object {
        const val BACK_ARROW_ENABLED_DEFAULT = true
        /**
         * Measured in milliseconds, matching `bufferTimeoutBeforeSeekingToLiveEdgeInMilliseconds`.
         */
        const val BUFFER_TIMEOUT_BEFORE_SEEKING_TO_LIVE_EDGE_IN_MILLISECONDS_DEFAULT = 0
        /**
         * `contentSwitcher` is a nested object, not a Boolean, so this flag has no top-level field
         * to pair with.
         */
        const val CONTENT_SWITCHER_ENABLED_DEFAULT = false
        const val CUSTOM_BRAND_OVERLAY_ZONE_ENABLED_DEFAULT = false
        const val DESCRIBED_VIDEO_ENABLED_DEFAULT = false
        const val EXTRA_TRACKS_TOGGLE_ENABLED_DEFAULT = false
        const val FULLSCREEN_ENABLED_DEFAULT = true
        const val INFO_OVERLAY_ENABLED_DEFAULT = false
        const val INVALID_SEASON_TRIM_ENABLED_DEFAULT = false
        const val JAILBREAK_AND_ROOT_DETECTION_ENABLED_DEFAULT = false
        const val LOADING_INDICATOR_DISPLAY_DELAY_IN_MILLISECONDS_DEFAULT = 0
        /**
         * Measured in seconds (15 s), unlike the millisecond values around it.
         */
        const val LOADING_TIMEOUT_LIMIT_IN_SECONDS_DEFAULT = 15
        const val MULTIPLEX_BUTTON_ENABLED_DEFAULT = false
        const val NEXT_EPISODE_BUTTON_ENABLED_DEFAULT = true
        /**
         * Measured in milliseconds, matching `overlayVisibilityDurationInMilliseconds`: 5000 ms is
         * 5 s. The name carries no unit.
         */
        const val OVERLAY_VISIBILITY_DURATION_DEFAULT = 5000
        /**
         * Unlike its neighbours, this one has no `_DEFAULT` suffix. It is a separate value for the
         * same duration.
         */
        const val OVERLAY_VISIBILITY_DURATION_WITH_ACCESSIBILITY_ACTIVE = 0
        /**
         * `playbackSpeed` is a nested object, so this flag has no top-level Boolean to pair with.
         */
        const val PLAYBACK_SPEED_ENABLED_DEFAULT = false
        const val RELATED_CONTENT_ENABLED_DEFAULT = false
        const val RESTART_BUTTON_ENABLED_DEFAULT = true
        const val SEEKBAR_ENABLED_DEFAULT = true
        const val SEEK_BACKWARD_ENABLED_DEFAULT = true
        /**
         * One value for both seek directions: 10000 ms is 10 s, for both
         * `seekForwardDurationInMilliseconds` and `seekBackwardDurationInMilliseconds`.
         */
        const val SEEK_DURATION_IN_MILLISECONDS_DEFAULT = 10000
        const val SEEK_FORWARD_ENABLED_DEFAULT = true
        const val SHARE_ENABLED_DEFAULT = false
        /**
         * `shareSocialMedia` is a nested object, separate from the top-level `shareEnabled`.
         */
        const val SHARE_SOCIAL_MEDIA_ENABLED_DEFAULT = false
        const val SHOW_TITLE_ON_PREVIEW_DEFAULT = true
        const val SIGN_IN_ON_AUTHENTICATION_ERROR_DEFAULT = false
        const val SURROUND_SOUND_ENABLED_DEFAULT = false
        /**
         * `trickPlay` is a nested object, so this flag has no top-level Boolean to pair with.
         */
        const val TRICK_PLAY_ENABLED_DEFAULT = false
        const val USE_TIME_OF_DAY_AS_LIVE_TIMESTAMP_DEFAULT = false
        const val WATCH_NEXT_ENABLED_DEFAULT = false
        const val ZOOM_ENABLED_DEFAULT = false
    }
}
