/*
 * Declares what an mParticle analytics provider must handle: enable and disable, session start and
 * end, playback, seek, ad, segment, caption and recommendation events. Most event methods get a
 * JasperMParticleDynamicAnalyticsAttributes value with each call, so values that change during
 * playback arrive with every event. Each of the six onAd callbacks carries the ad break id and an
 * adAlreadySeen flag, which ties single ads to their break.
 */
package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.JasperAnalyticsProvider
import ca.zenvazo.jasper.analytics.JasperShelfTrackData
import ca.zenvazo.jasper.api.model.JasperBreak
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.telemetry.dispatchers.JasperAdSegment
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestone

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Binds the JasperAnalyticsProvider type parameter to
 * JasperPlatformMParticleAnalyticsConfiguration, which holds the brand settings plus the version
 * enforcement flag.
 */
@Instrumented
@JasperInternalAPI
interface JasperPlatformMParticleAnalyticsProvider : JasperAnalyticsProvider<JasperPlatformMParticleAnalyticsConfiguration> {
    fun enable()
    fun disable()
    fun onAdBreakEnded(
        adBreakId: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    /**
     * Only the break start receives the break duration, in milliseconds. onAdBreakEnded identifies
     * the break by adBreakId alone.
     */
    fun onAdBreakStarted(
        adBreakId: String,
        adBreakDurationInMs: Long,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    fun onAdClickThrough(
        adBreakId: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    fun onAdEnded(
        id: String,
        adBreakId: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    fun onAdSkipped(
        id: String,
        adBreakId: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    /**
     * Carries the ad's own metadata, its position within the break and the break type as a string.
     * onAdEnded and onAdSkipped take an id alongside the same adBreakId.
     */
    fun onAdStarted(
        id: String,
        title: String,
        durationInMs: Long,
        positionInAdBreak: Int,
        advertiserName: String,
        adBreakId: String,
        adBreakType: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    fun onAudioTrackChanged(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)
    fun onClosedCaptionChanged(
        enabled: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    /**
     * onContentEnded and onSessionEnded take no arguments at all, unlike most events here.
     */
    fun onContentEnded()
    fun onFullscreenChanged(
        isFullscreen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    /**
     * Takes the current player state and a picture-in-picture flag. The deprecation note on
     * onSessionKeepAlive names this event as its replacement.
     */
    fun onMediaPulse(
        playerState: JasperPlayerState,
        pictureInPictureActive: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    fun onMilestoneReached(
        milestone: JasperMilestone,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    fun onMute(
        muted: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    fun onPaused(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)
    fun onPlaying(
        playType: String,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    fun onSeekEnd(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)
    fun onSeekStart(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)
    fun onSegmentCompleted(
        segment: JasperAdSegment,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    fun onSegmentSkipped(
        segment: JasperAdSegment,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    fun onSegmentStarted(
        segment: JasperAdSegment,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    fun onSessionEnded()
    @Deprecated("To be removed once all platforms implement the onMediaPulse event.")
    fun onSessionKeepAlive(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)
    /**
     * platformId is a String of the kind
     * JasperMparticlePlatformHelper.getPlatformIdFromPlatformType returns. The completion limit is
     * a percentage. retryPlaybackType, multiplexSessionId, smartId and profileId may be null.
     */
    fun onSessionStarted(
        content: JasperMParticleContent,
        mediaSessionPlayType: String,
        retryPlaybackType: String?,
        contentCompleteLimitInPercentage: Int,
        shelfTrackData: JasperShelfTrackData,
        multiplexSessionId: String?,
        smartId: String?,
        platformId: String,
        profileId: String?,
        platformVersion: String,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    fun onSkipBreak(
        breakType: JasperBreak.Type,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    fun onRecommendationCustomAction(
        action: String,
        recommendationContentTitle: String,
        recommendationContentId: String,
        recommendationMediaId: String,
        recommendationPosition: Int,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
    )
    /**
     * Unlike the custom action event, this one takes no dynamic attributes. Instead it gets the
     * title and ids of the item now playing, plus a containerId that may be null.
     */
    fun onRecommendationDisplayed(
        recommendationFeaturePlacement: String,
        recommendationContentTitle: String,
        recommendationContentId: String,
        recommendationMediaId: String,
        recommendationPosition: Int,
        currentlyPlayingContentTitle: String,
        currentlyPlayingContentId: String,
        currentlyPlayingMediaId: String,
        containerId: String?
    )
}
