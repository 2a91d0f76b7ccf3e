package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration.Companion as Defaults

// The player configuration's values as the player uses them: a missing configuration or value
// takes the default named in JasperBrandPlayerConfiguration's companion. Each flag reads both as a
// property and as a call.

val JasperBrandPlayerConfiguration?.isFullscreenEnabled: Boolean
    get() = this?.fullscreenEnabled ?: Defaults.FULLSCREEN_ENABLED_DEFAULT

@JvmName("isFullscreenEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isFullscreenEnabled(): Boolean = isFullscreenEnabled

val JasperBrandPlayerConfiguration?.isDescribedVideoEnabled: Boolean
    get() = this?.describedVideoEnabled ?: Defaults.DESCRIBED_VIDEO_ENABLED_DEFAULT

@JvmName("isDescribedVideoEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isDescribedVideoEnabled(): Boolean = isDescribedVideoEnabled

val JasperBrandPlayerConfiguration?.isBackArrowEnabled: Boolean
    get() = this?.backArrowEnabled ?: Defaults.BACK_ARROW_ENABLED_DEFAULT

@JvmName("isBackArrowEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isBackArrowEnabled(): Boolean = isBackArrowEnabled

@JvmName("isBackArrowEnabledFor")
fun isBackArrowEnabled(configuration: JasperBrandPlayerConfiguration?): Boolean = configuration.isBackArrowEnabled

val JasperBrandPlayerConfiguration?.isInvalidSeasonTrimEnabled: Boolean
    get() = this?.invalidSeasonTrimEnabled ?: Defaults.INVALID_SEASON_TRIM_ENABLED_DEFAULT

@JvmName("isInvalidSeasonTrimEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isInvalidSeasonTrimEnabled(): Boolean = isInvalidSeasonTrimEnabled

val JasperBrandPlayerConfiguration?.isSurroundSoundEnabled: Boolean
    get() = this?.surroundSoundEnabled ?: Defaults.SURROUND_SOUND_ENABLED_DEFAULT

@JvmName("isSurroundSoundEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isSurroundSoundEnabled(): Boolean = isSurroundSoundEnabled

val JasperBrandPlayerConfiguration?.isPlaybackSpeedEnabled: Boolean
    get() = this?.playbackSpeed?.enabled ?: Defaults.PLAYBACK_SPEED_ENABLED_DEFAULT

@JvmName("isPlaybackSpeedEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isPlaybackSpeedEnabled(): Boolean = isPlaybackSpeedEnabled

val JasperBrandPlayerConfiguration?.isPictureInPictureEnabled: Boolean
    get() = this?.pictureInPicture?.enabled ?: JasperBrandPlayerPictureInPictureConfiguration.PICTURE_IN_PICTURE_ENABLED_DEFAULT

@JvmName("isPictureInPictureEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isPictureInPictureEnabled(): Boolean = isPictureInPictureEnabled

val JasperBrandPlayerConfiguration?.isInfoOverlayEnabled: Boolean
    get() = this?.infoOverlayEnabled ?: Defaults.INFO_OVERLAY_ENABLED_DEFAULT

@JvmName("isInfoOverlayEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isInfoOverlayEnabled(): Boolean = isInfoOverlayEnabled

val JasperBrandPlayerConfiguration?.isZoomEnabled: Boolean
    get() = this?.zoomEnabled ?: Defaults.ZOOM_ENABLED_DEFAULT

@JvmName("isZoomEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isZoomEnabled(): Boolean = isZoomEnabled

val JasperBrandPlayerConfiguration?.isSeekbarEnabled: Boolean
    get() = this?.seekbarEnabled ?: Defaults.SEEKBAR_ENABLED_DEFAULT

@JvmName("isSeekbarEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isSeekbarEnabled(): Boolean = isSeekbarEnabled

val JasperBrandPlayerConfiguration?.isSeekForwardEnabled: Boolean
    get() = this?.seekForwardEnabled ?: Defaults.SEEK_FORWARD_ENABLED_DEFAULT

@JvmName("isSeekForwardEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isSeekForwardEnabled(): Boolean = isSeekForwardEnabled

val JasperBrandPlayerConfiguration?.isSeekBackwardEnabled: Boolean
    get() = this?.seekBackwardEnabled ?: Defaults.SEEK_BACKWARD_ENABLED_DEFAULT

@JvmName("isSeekBackwardEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isSeekBackwardEnabled(): Boolean = isSeekBackwardEnabled

val JasperBrandPlayerConfiguration?.isExtraTracksToggleEnabled: Boolean
    get() = this?.extraTracksToggleEnabled ?: Defaults.EXTRA_TRACKS_TOGGLE_ENABLED_DEFAULT

@JvmName("isExtraTracksToggleEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isExtraTracksToggleEnabled(): Boolean = isExtraTracksToggleEnabled

val JasperBrandPlayerConfiguration?.isCustomBrandOverlayZoneEnabled: Boolean
    get() = this?.customBrandOverlayZoneEnabled ?: Defaults.CUSTOM_BRAND_OVERLAY_ZONE_ENABLED_DEFAULT

@JvmName("isCustomBrandOverlayZoneEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isCustomBrandOverlayZoneEnabled(): Boolean = isCustomBrandOverlayZoneEnabled

val JasperBrandPlayerConfiguration?.isRestartButtonEnabled: Boolean
    get() = this?.restartButtonEnabled ?: Defaults.RESTART_BUTTON_ENABLED_DEFAULT

@JvmName("isRestartButtonEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isRestartButtonEnabled(): Boolean = isRestartButtonEnabled

val JasperBrandPlayerConfiguration?.isNextEpisodeButtonEnabled: Boolean
    get() = this?.nextEpisodeButtonEnabled ?: Defaults.NEXT_EPISODE_BUTTON_ENABLED_DEFAULT

@JvmName("isNextEpisodeButtonEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isNextEpisodeButtonEnabled(): Boolean = isNextEpisodeButtonEnabled

val JasperBrandPlayerConfiguration?.isMultiplexButtonEnabled: Boolean
    get() = this?.multiplexButtonEnabled ?: Defaults.MULTIPLEX_BUTTON_ENABLED_DEFAULT

@JvmName("isMultiplexButtonEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isMultiplexButtonEnabled(): Boolean = isMultiplexButtonEnabled

val JasperBrandPlayerConfiguration?.isSignInOnAuthenticationErrorEnabled: Boolean
    get() = this?.signInOnAuthenticationErrorEnabled ?: Defaults.SIGN_IN_ON_AUTHENTICATION_ERROR_DEFAULT

@JvmName("isSignInOnAuthenticationErrorEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isSignInOnAuthenticationErrorEnabled(): Boolean = isSignInOnAuthenticationErrorEnabled

@JvmName("isSignInOnAuthenticationErrorEnabledFor")
fun isSignInOnAuthenticationErrorEnabled(configuration: JasperBrandPlayerConfiguration?): Boolean =
    configuration.isSignInOnAuthenticationErrorEnabled

/** The episode selector is a use of the VOD content switcher. */
val JasperBrandPlayerConfiguration?.isEpisodeSelectorEnabled: Boolean
    get() = this?.contentSwitcher?.vod?.let { it.isEnabled == true && it.enabledForEpisodeSelector == true }
        ?: Defaults.CONTENT_SWITCHER_ENABLED_DEFAULT

@JvmName("isEpisodeSelectorEnabledOrDefault")
fun JasperBrandPlayerConfiguration?.isEpisodeSelectorEnabled(): Boolean = isEpisodeSelectorEnabled

val JasperBrandPlayerConfiguration?.isWatchNextEnabledOrDefault: Boolean
    get() = this?.watchNextEnabled ?: Defaults.WATCH_NEXT_ENABLED_DEFAULT

val JasperBrandPlayerConfiguration?.showTitleOnPreviewOrDefault: Boolean
    get() = this?.showTitleOnPreview ?: Defaults.SHOW_TITLE_ON_PREVIEW_DEFAULT

val JasperBrandPlayerConfiguration?.loadingTimeoutLimitInSecondsOrDefault: Int
    get() = this?.loadingTimeoutLimitInSeconds ?: Defaults.LOADING_TIMEOUT_LIMIT_IN_SECONDS_DEFAULT

val JasperBrandPlayerConfiguration?.loadingIndicatorDisplayDelayInMillisecondsOrDefault: Int
    get() = this?.loadingIndicatorDisplayDelayInMilliseconds ?: Defaults.LOADING_INDICATOR_DISPLAY_DELAY_IN_MILLISECONDS_DEFAULT

@JvmName("loadingIndicatorDisplayDelayInMillisecondsOrDefault")
fun JasperBrandPlayerConfiguration?.getLoadingIndicatorDisplayDelayInMillisecondsOrDefault(): Int =
    loadingIndicatorDisplayDelayInMillisecondsOrDefault

fun JasperBrandPlayerConfiguration?.getUseTimeOfDayAsLiveTimestampOrDefault(): Boolean =
    this?.useTimeOfDayAsLiveTimestamp ?: Defaults.USE_TIME_OF_DAY_AS_LIVE_TIMESTAMP_DEFAULT

fun JasperBrandPlayerConfiguration?.getSeekForwardDurationInMillisecondsOrDefault(): Int =
    this?.seekForwardDurationInMilliseconds ?: Defaults.SEEK_DURATION_IN_MILLISECONDS_DEFAULT

@JvmName("getSeekForwardDurationInMillisecondsOrDefaultFor")
fun getSeekForwardDurationInMillisecondsOrDefault(configuration: JasperBrandPlayerConfiguration?): Int =
    configuration.getSeekForwardDurationInMillisecondsOrDefault()

fun JasperBrandPlayerConfiguration?.getSeekBackwardDurationInMillisecondsOrDefault(): Int =
    this?.seekBackwardDurationInMilliseconds ?: Defaults.SEEK_DURATION_IN_MILLISECONDS_DEFAULT

@JvmName("getSeekBackwardDurationInMillisecondsOrDefaultFor")
fun getSeekBackwardDurationInMillisecondsOrDefault(configuration: JasperBrandPlayerConfiguration?): Int =
    configuration.getSeekBackwardDurationInMillisecondsOrDefault()

/** The configured speeds, else normal speed only. */
val JasperBrandPlayerConfiguration?.playbackSpeedsOrDefault: Array<Float>
    get() = this?.playbackSpeed?.speeds?.takeIf { it.isNotEmpty() }?.map { it.toFloat() }?.toTypedArray() ?: arrayOf(1f)

@JvmName("playbackSpeedsOrDefault")
fun JasperBrandPlayerConfiguration?.getPlaybackSpeedsOrDefault(): Array<Float> = playbackSpeedsOrDefault

val JasperBrandPlayerPictureInPictureConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: JasperBrandPlayerPictureInPictureConfiguration.PICTURE_IN_PICTURE_ENABLED_DEFAULT

@JvmName("isEnabledOrDefault")
fun JasperBrandPlayerPictureInPictureConfiguration?.isEnabled(): Boolean = isEnabled

val JasperBrandPlayerConfiguration?.uhdConfigurationOrDefault: JasperBrandPlayerUHDConfiguration
    get() = this?.uhdConfiguration ?: JasperBrandPlayerUHDConfiguration.DEFAULT

@JvmName("uhdConfigurationOrDefault")
fun JasperBrandPlayerConfiguration?.getUhdConfigurationOrDefault(): JasperBrandPlayerUHDConfiguration = uhdConfigurationOrDefault

fun JasperBrandPlayerConfiguration?.getUseSegmentedTextTracksOrDefault(): Boolean =
    this?.closedCaptions.useSegmentedTextTracksOrDefault
