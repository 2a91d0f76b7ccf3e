package ca.zenvazo.jasper.analytics.adobeheartbeat

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.JasperAnalyticsProvider
import ca.zenvazo.jasper.telemetry.dispatchers.AdSegment

/**
 * The host's Adobe Experience Cloud Heartbeat (media analytics) session, as the player drives it: the session, its
 * playback state, seeks, chapters (segments) and ads. Positions are in milliseconds unless named in seconds.
 */
@JasperInternalAPI
interface JasperPlatformAdobeHeartbeatAnalyticsProvider :
    JasperAnalyticsProvider<JasperPlatformAdobeHeartbeatAnalyticsConfiguration> {
    fun onSessionStarted(content: JasperAdobeHeartbeatContent)
    fun onSessionEnded()
    fun onPlaying()
    fun onPaused()
    fun onContentEnded()
    fun onPlayheadPositionChanged(currentPositionInSeconds: Long)
    fun onSeekStart()
    fun onSeekEnd()
    fun onSegmentStarted(segment: AdSegment, positionInMs: Long)
    fun onSegmentCompleted()
    fun onAdBreakStarted(adBreakId: String, adBreakDurationInMs: Long, positionInMs: Long)
    fun onAdBreakEnded()
    fun onAdStarted(adId: String, name: String, durationMs: Long, position: Int)
    fun onAdPlaying()
    fun onAdPaused()
    fun onAdEnded()
}
