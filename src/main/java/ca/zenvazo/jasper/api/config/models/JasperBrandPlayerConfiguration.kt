/*
 * Holds player settings decoded from server JSON as a data class in which every property is
 * nullable and defaults to null, so a document may carry any subset of keys and absent keys stay
 * null. On the wire, upNext is read from the key upnext, and uhdConfiguration goes through its own
 * serializer. The companion groups fallback constants beside the properties, but nothing in this
 * file reads them. The mergeWith extension layers an incoming configuration over an existing one.
 * Each scalar takes the incoming value when present, each nested section is merged through its own
 * type's mergeWith, and the language map is replaced whole. A null in the incoming object
 * therefore means keep what is already there; it can never clear a value.
 */
package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.mergeWith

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
    val watchPreferences: JasperBrandPlayerWatchPreferencesConfiguration? = null,
    val isWifiOnlyDownloadsEnabled: Boolean? = null,
    val isVideoRemoteControlNotificationEnabled: Boolean? = null
) {
    // These are compile-time constants, and Kotlin inlines const val values into each caller, so a
    // changed value reaches other modules only after they are recompiled. Units follow each name:
    // LOADING_TIMEOUT_LIMIT_IN_SECONDS_DEFAULT is 15 seconds, while
    // SEEK_DURATION_IN_MILLISECONDS_DEFAULT is 10000 ms, or ten seconds. mergeWith never
    // substitutes any of these, so a property left null by both merged objects is still null after
    // merging.
    companion object {
        const val BACK_ARROW_ENABLED_DEFAULT = true
        const val BUFFER_TIMEOUT_BEFORE_SEEKING_TO_LIVE_EDGE_IN_MILLISECONDS_DEFAULT = 0
        const val CONTENT_SWITCHER_ENABLED_DEFAULT = false
        const val CUSTOM_BRAND_OVERLAY_ZONE_ENABLED_DEFAULT = false
        const val DESCRIBED_VIDEO_ENABLED_DEFAULT = false
        const val EXTRA_TRACKS_TOGGLE_ENABLED_DEFAULT = false
        const val FULLSCREEN_ENABLED_DEFAULT = true
        const val INFO_OVERLAY_ENABLED_DEFAULT = false
        const val INVALID_SEASON_TRIM_ENABLED_DEFAULT = false
        const val JAILBREAK_AND_ROOT_DETECTION_ENABLED_DEFAULT = false
        const val LOADING_INDICATOR_DISPLAY_DELAY_IN_MILLISECONDS_DEFAULT = 0
        const val LOADING_TIMEOUT_LIMIT_IN_SECONDS_DEFAULT = 15
        const val MULTIPLEX_BUTTON_ENABLED_DEFAULT = false
        const val NEXT_EPISODE_BUTTON_ENABLED_DEFAULT = true
        const val OVERLAY_VISIBILITY_DURATION_DEFAULT = 5000
        /**
         * Two overlay durations are kept, 5000 as the ordinary default and 0 for when
         * accessibility is active. Neither the properties nor mergeWith refer to them, so the
         * choice between them happens outside this class.
         */
        const val OVERLAY_VISIBILITY_DURATION_WITH_ACCESSIBILITY_ACTIVE = 0
        const val PLAYBACK_SPEED_ENABLED_DEFAULT = false
        const val RELATED_CONTENT_ENABLED_DEFAULT = false
        const val RESTART_BUTTON_ENABLED_DEFAULT = true
        const val SEEKBAR_ENABLED_DEFAULT = true
        const val SEEK_BACKWARD_ENABLED_DEFAULT = true
        /**
         * One duration constant is named for seeking in general, while the class carries separate
         * forward and backward duration properties that mergeWith treats independently.
         */
        const val SEEK_DURATION_IN_MILLISECONDS_DEFAULT = 10000
        const val SEEK_FORWARD_ENABLED_DEFAULT = true
        const val SHARE_ENABLED_DEFAULT = false
        const val SHARE_SOCIAL_MEDIA_ENABLED_DEFAULT = false
        const val SHOW_TITLE_ON_PREVIEW_DEFAULT = true
        const val SIGN_IN_ON_AUTHENTICATION_ERROR_DEFAULT = false
        const val SURROUND_SOUND_ENABLED_DEFAULT = false
        const val TRICK_PLAY_ENABLED_DEFAULT = false
        const val USE_TIME_OF_DAY_AS_LIVE_TIMESTAMP_DEFAULT = false
        const val WATCH_NEXT_ENABLED_DEFAULT = false
        const val ZOOM_ENABLED_DEFAULT = false
    }
}

/**
 * Returns a new configuration in which other overrides the receiver wherever other has a value.
 * Every constructor argument is passed by name, and any omitted one defaults to null. A property
 * added to the class but not listed below therefore comes back null from every merge with a
 * non-null receiver. Because the receiver is nullable, a chain such as
 * null.mergeWith(a).mergeWith(b) works, and its first step simply yields a.
 */
@Suppress("ComplexMethod", "LongMethod")
fun JasperBrandPlayerConfiguration?.mergeWith(
    other: JasperBrandPlayerConfiguration
): JasperBrandPlayerConfiguration {
    // With no receiver, other is returned as the same instance, untouched. On this path its nested
    // sections are not merged over their DEFAULT values and empty language keys are not filtered,
    // unlike the path below.
    if (this == null) return other

    // Scalars use other ?: this. For example, a receiver seekForwardDurationInMilliseconds of
    // 10000 with other null gives 10000, and other 5000 gives 5000. Nested sections follow one
    // pattern. If other has none, the receiver's section is kept. Otherwise the result is the
    // receiver's section merged with other's, or, when that is null, the type's DEFAULT merged
    // with other's. If that is also null, the receiver's section is kept. A partial section that
    // arrives before any base exists is thus laid over DEFAULT rather than taken alone. Named
    // arguments make the order here independent of the constructor's order.
    return JasperBrandPlayerConfiguration(
        maxStreamingQuality = other.maxStreamingQuality ?: maxStreamingQuality,
        surroundSoundEnabled = other.surroundSoundEnabled ?: surroundSoundEnabled,
        uhdConfiguration = other.uhdConfiguration?.let {
            (uhdConfiguration?.mergeWith(it) ?: JasperBrandPlayerUHDConfiguration.DEFAULT.mergeWith(it))
                ?: uhdConfiguration
        } ?: uhdConfiguration,
        autoPlayStrategy = other.autoPlayStrategy ?: autoPlayStrategy,
        infoOverlayEnabled = other.infoOverlayEnabled ?: infoOverlayEnabled,
        pictureInPicture = other.pictureInPicture?.let {
            (pictureInPicture?.mergeWith(it) ?: JasperBrandPlayerPictureInPictureConfiguration.DEFAULT.mergeWith(it))
                ?: pictureInPicture
        } ?: pictureInPicture,
        shareEnabled = other.shareEnabled ?: shareEnabled,
        zoomEnabled = other.zoomEnabled ?: zoomEnabled,
        backArrowEnabled = other.backArrowEnabled ?: backArrowEnabled,
        seekForwardEnabled = other.seekForwardEnabled ?: seekForwardEnabled,
        seekBackwardEnabled = other.seekBackwardEnabled ?: seekBackwardEnabled,
        seekForwardDurationInMilliseconds = other.seekForwardDurationInMilliseconds
            ?: seekForwardDurationInMilliseconds,
        seekBackwardDurationInMilliseconds = other.seekBackwardDurationInMilliseconds
            ?: seekBackwardDurationInMilliseconds,
        fullscreenEnabled = other.fullscreenEnabled ?: fullscreenEnabled,
        seekbarEnabled = other.seekbarEnabled ?: seekbarEnabled,
        describedVideoEnabled = other.describedVideoEnabled ?: describedVideoEnabled,
        loadingTimeoutLimitInSeconds = other.loadingTimeoutLimitInSeconds ?: loadingTimeoutLimitInSeconds,
        bufferTimeoutBeforeSeekingToLiveEdgeInMilliseconds = other.bufferTimeoutBeforeSeekingToLiveEdgeInMilliseconds
            ?: bufferTimeoutBeforeSeekingToLiveEdgeInMilliseconds,
        overlayVisibilityDurationInMilliseconds = other.overlayVisibilityDurationInMilliseconds
            ?: overlayVisibilityDurationInMilliseconds,
        customBrandOverlayZoneEnabled = other.customBrandOverlayZoneEnabled ?: customBrandOverlayZoneEnabled,
        jailbreakAndRootDetectionEnabled = other.jailbreakAndRootDetectionEnabled ?: jailbreakAndRootDetectionEnabled,
        signInOnAuthenticationErrorEnabled = other.signInOnAuthenticationErrorEnabled
            ?: signInOnAuthenticationErrorEnabled,
        liveSchedule = other.liveSchedule?.let {
            (liveSchedule?.mergeWith(it) ?: JasperBrandPlayerLiveScheduleConfiguration.DEFAULT.mergeWith(it))
                ?: liveSchedule
        } ?: liveSchedule,
        advancedSettingsAvailability = other.advancedSettingsAvailability ?: advancedSettingsAvailability,
        invalidSeasonTrimEnabled = other.invalidSeasonTrimEnabled ?: invalidSeasonTrimEnabled,
        outOfSightBehavior = other.outOfSightBehavior?.let {
            (outOfSightBehavior?.mergeWith(it) ?: JasperBrandPlayerOutOfSightBehaviorConfiguration.DEFAULT.mergeWith(it))
                ?: outOfSightBehavior
        } ?: outOfSightBehavior,
        upNext = other.upNext?.let {
            (upNext?.mergeWith(it) ?: JasperBrandPlayerUpNextConfiguration.DEFAULT.mergeWith(it))
                ?: upNext
        } ?: upNext,
        relatedContentEnabled = other.relatedContentEnabled ?: relatedContentEnabled,
        watchNextEnabled = other.watchNextEnabled ?: watchNextEnabled,
        liveBuffer = other.liveBuffer?.let {
            (liveBuffer?.mergeWith(it) ?: JasperBrandPlayerLiveBufferConfiguration.DEFAULT.mergeWith(it))
                ?: liveBuffer
        } ?: liveBuffer,
        contentSwitcher = other.contentSwitcher?.let {
            (contentSwitcher?.mergeWith(it) ?: JasperBrandPlayerContentSwitcherConfiguration.DEFAULT.mergeWith(it))
                ?: contentSwitcher
        } ?: contentSwitcher,
        performanceRestrictions = other.performanceRestrictions?.let {
            (performanceRestrictions?.mergeWith(it) ?: JasperBrandPlayerPerformanceRestrictionsConfiguration.DEFAULT.mergeWith(it))
                ?: performanceRestrictions
        } ?: performanceRestrictions,
        shareSocialMedia = other.shareSocialMedia?.let {
            (shareSocialMedia?.mergeWith(it) ?: JasperBrandPlayerShareSocialMediaConfiguration.DEFAULT.mergeWith(it))
                ?: shareSocialMedia
        } ?: shareSocialMedia,
        playbackSpeed = other.playbackSpeed?.let {
            (playbackSpeed?.mergeWith(it) ?: JasperBrandPlayerPlaybackSpeedConfiguration.DEFAULT.mergeWith(it))
                ?: playbackSpeed
        } ?: playbackSpeed,
        extraTracksToggleEnabled = other.extraTracksToggleEnabled ?: extraTracksToggleEnabled,
        bookmark = other.bookmark?.let {
            (bookmark?.mergeWith(it) ?: JasperBrandPlayerBookmarkConfiguration.DEFAULT.mergeWith(it))
                ?: bookmark
        } ?: bookmark,
        concurrency = other.concurrency?.let {
            (concurrency?.mergeWith(it) ?: JasperBrandPlayerConcurrencyConfiguration.DEFAULT.mergeWith(it))
                ?: concurrency
        } ?: concurrency,
        blackout = other.blackout?.let {
            (blackout?.mergeWith(it) ?: JasperBrandPlayerBlackoutConfiguration.DEFAULT.mergeWith(it))
                ?: blackout
        } ?: blackout,
        closedCaptions = other.closedCaptions?.let {
            (closedCaptions?.mergeWith(it) ?: JasperBrandPlayerClosedCaptionsConfiguration.DEFAULT.mergeWith(it))
                ?: closedCaptions
        } ?: closedCaptions,
        airplay = other.airplay?.let {
            (airplay?.mergeWith(it) ?: JasperBrandPlayerAirplayConfiguration.DEFAULT.mergeWith(it))
                ?: airplay
        } ?: airplay,
        skipBreaks = other.skipBreaks?.let {
            (skipBreaks?.mergeWith(it) ?: JasperBrandSkipBreaksConfiguration.DEFAULT.mergeWith(it))
                ?: skipBreaks
        } ?: skipBreaks,
        trickPlay = other.trickPlay?.let {
            (trickPlay?.mergeWith(it) ?: JasperBrandPlayerTrickPlayConfiguration.DEFAULT.mergeWith(it))
                ?: trickPlay
        } ?: trickPlay,
        streamingControl = other.streamingControl?.let {
            (streamingControl?.mergeWith(it) ?: JasperBrandPlayerStreamingControlConfiguration.DEFAULT.mergeWith(it))
                ?: streamingControl
        } ?: streamingControl,
        httpBackoffPolicy = other.httpBackoffPolicy?.let {
            (httpBackoffPolicy?.mergeWith(it) ?: JasperBrandPlayerHttpBackoffPolicyConfiguration.DEFAULT.mergeWith(it))
                ?: httpBackoffPolicy
        } ?: httpBackoffPolicy,
        showTitleOnPreview = other.showTitleOnPreview ?: showTitleOnPreview,
        multiplexButtonEnabled = other.multiplexButtonEnabled ?: multiplexButtonEnabled,
        useTimeOfDayAsLiveTimestamp = other.useTimeOfDayAsLiveTimestamp ?: useTimeOfDayAsLiveTimestamp,
        loadingIndicatorDisplayDelayInMilliseconds = other.loadingIndicatorDisplayDelayInMilliseconds
            ?: loadingIndicatorDisplayDelayInMilliseconds,
        restartButtonEnabled = other.restartButtonEnabled ?: restartButtonEnabled,
        nextEpisodeButtonEnabled = other.nextEpisodeButtonEnabled ?: nextEpisodeButtonEnabled,
        languageDisplay = other.languageDisplay?.filterNot { it.key.isEmpty() } ?: languageDisplay,
        watchPreferences = other.watchPreferences?.let {
            (watchPreferences?.mergeWith(it) ?: JasperBrandPlayerWatchPreferencesConfiguration.DEFAULT.mergeWith(it))
                ?: watchPreferences
        } ?: watchPreferences,
        isWifiOnlyDownloadsEnabled = other.isWifiOnlyDownloadsEnabled ?: isWifiOnlyDownloadsEnabled,
        isVideoRemoteControlNotificationEnabled = other.isVideoRemoteControlNotificationEnabled
            ?: isVideoRemoteControlNotificationEnabled
    )
}
