package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.mergeWith

/**
 * Every property is listed in one constructor call, which is why both length warnings are
 * suppressed. A property added to JasperBrandPlayerConfiguration needs its own line here to take
 * part in the merge. A nested configuration also needs a DEFAULT and a mergeWith of its own to
 * follow the same pattern.
 */
@Suppress("ComplexMethod", "LongMethod")
fun JasperBrandPlayerConfiguration?.mergeWith(
    other: JasperBrandPlayerConfiguration
): JasperBrandPlayerConfiguration {
    // With no receiver, other is returned unchanged and is not merged onto any DEFAULT. Nested
    // blocks it carries keep their null sub-fields here, while the same blocks merged below would
    // get default values. Callers chaining merges from a null start get this lighter result on the
    // first step only.
    if (this == null) return other

    // Precedence is per field: a non-null value in other wins, and a null there keeps this side's
    // value, so other can override but never clear a setting. Nested configurations merge field by
    // field instead of being replaced whole. If this side has no nested block, other's block is
    // merged onto that type's DEFAULT, so the sub-fields other leaves out take default values
    // rather than null. If this side has the block, DEFAULT is not used. The trailing elvis keeps
    // this side's block should the nested merge yield null. languageDisplay is the exception:
    // other's map replaces this side's map entirely, with no per-key merge, after entries with an
    // empty key are dropped. A map whose keys are all empty therefore gives an empty map, not this
    // side's map.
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
        } ?: watchPreferences
    )
}
