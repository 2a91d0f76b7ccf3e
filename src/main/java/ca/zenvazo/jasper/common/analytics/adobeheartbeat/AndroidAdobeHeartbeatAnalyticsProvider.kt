/*
 * Forwards player playback, ad, seek, chapter and session events to Adobe's MediaHeartbeat
 * tracker, and also serves as that tracker's delegate by reporting the playhead and a QoS object.
 * configure must run first because it creates the heartbeat that every event method calls into.
 * onPlayheadPositionChanged stores the position that getCurrentPlaybackTime later reports.
 * currentMediaObject records whether a session is open, so onSessionStarted can end a previous
 * one. Millisecond inputs are converted to seconds before they reach the tracker.
 */
package ca.zenvazo.jasper.common.analytics.adobeheartbeat

import ca.zenvazo.jasper.analytics.adobeheartbeat.JasperAdobeHeartbeatContent
import ca.zenvazo.jasper.analytics.adobeheartbeat.JasperPlatformAdobeHeartbeatAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.adobeheartbeat.JasperPlatformAdobeHeartbeatAnalyticsProvider
import ca.zenvazo.jasper.telemetry.dispatchers.AdSegment
import ca.zenvazo.jasper.telemetry.listeners.JasperAdobeHeartbeatStreamType
import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaHeartbeat.MediaHeartbeatDelegate
import com.adobe.primetime.va.simple.MediaHeartbeatConfig
import com.adobe.primetime.va.simple.MediaObject
import com.dralanor.trikot.streams.reactive.promise.Promise

class AndroidAdobeHeartbeatAnalyticsProvider : JasperPlatformAdobeHeartbeatAnalyticsProvider, MediaHeartbeatDelegate {
    /**
     * Whole seconds, set by onPlayheadPositionChanged and read by the heartbeat through
     * getCurrentPlaybackTime.
     */
    private var playbackPositionInSeconds: Long = 0
    /**
     * Created only in configure, so calling any event method before configure throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var heartbeat: MediaHeartbeat
    /**
     * Non-null while a session is open: set at session start and cleared at session end.
     */
    private var currentMediaObject: MediaObject? = null

    override fun configure(configuration: JasperPlatformAdobeHeartbeatAnalyticsConfiguration): Promise<Unit> {
        val config = MediaHeartbeatConfig()
        config.trackingServer = configuration.brandAnalyticsConfiguration.trackingServerBaseUrl

        config.playerName = "JasperAndroid"
        config.channel = configuration.channel
        config.debugLogging = configuration.debugModeEnabled
        config.appVersion = configuration.platformVersion
        config.ovp = configuration.videoPlatform
        config.ssl = true

        // Passes this object as the delegate so the tracker can query the playhead and QoS from
        // it.
        heartbeat = MediaHeartbeat(this, config)

        return Promise.resolve(Unit)
    }

    /**
     * LINEAR and LIVE map to their own names, and every other stream type is reported as "vod".
     */
    private fun toStreamTypeName(streamType: JasperAdobeHeartbeatStreamType): String {
        return when (streamType) {
            JasperAdobeHeartbeatStreamType.LINEAR -> "linear"
            JasperAdobeHeartbeatStreamType.LIVE -> "live"
            else -> "vod"
        }
    }

    /**
     * Only whole seconds are kept, so a stored 42 is reported as 42.0.
     */
    override fun getCurrentPlaybackTime(): Double {
        return playbackPositionInSeconds.toDouble()
    }

    override fun getQoSObject(): MediaObject {
        // Builds a new all-zero QoS object on every call.
        return MediaHeartbeat.createQoSObject(0, 0.0, 0.0, 0)
    }

    override fun onAdBreakEnded() {
        heartbeat.trackEvent(MediaHeartbeat.Event.AdBreakComplete, null, null)
    }

    override fun onAdBreakStarted(
        adBreakId: String,
        adBreakDurationInMs: Long,
        positionInMs: Long
    ) {
        // The break position is fixed at 1, and the start time goes from milliseconds to seconds,
        // so 90000 ms becomes 90.0.
        val adBreakObject =
            MediaHeartbeat.createAdBreakObject(adBreakId, 1, positionInMs.toDouble() / 1000.0)
        heartbeat.trackEvent(MediaHeartbeat.Event.AdBreakStart, adBreakObject, null)
    }

    override fun onAdEnded() {
        heartbeat.trackEvent(MediaHeartbeat.Event.AdComplete, null, null)
    }

    override fun onAdPaused() {
        heartbeat.trackPause()
    }

    override fun onAdPlaying() {
        heartbeat.trackPlay()
    }

    override fun onAdStarted(
        id: String,
        title: String,
        durationInMs: Long,
        positionInAdBreak: Int
    ) {
        // The duration is converted to seconds, so 15500 ms becomes 15.5, and the index within the
        // break is widened to Long.
        val adObject = MediaHeartbeat.createAdObject(
            title,
            id,
            positionInAdBreak.toLong(),
            durationInMs.toDouble() / 1000.0
        )
        heartbeat.trackEvent(MediaHeartbeat.Event.AdStart, adObject, null)
    }

    override fun onContentEnded() {
        heartbeat.trackComplete()
    }

    override fun onPaused() {
        heartbeat.trackPause()
    }

    override fun onPlayheadPositionChanged(currentPositionInSeconds: Long) {
        playbackPositionInSeconds = currentPositionInSeconds
    }

    override fun onPlaying() {
        heartbeat.trackPlay()
    }

    override fun onSeekEnd() {
        heartbeat.trackEvent(MediaHeartbeat.Event.SeekComplete, null, null)
    }

    override fun onSeekStart() {
        heartbeat.trackEvent(MediaHeartbeat.Event.SeekStart, null, null)
    }

    override fun onSegmentCompleted() {
        heartbeat.trackEvent(MediaHeartbeat.Event.ChapterComplete, null, null)
    }

    override fun onSegmentStarted(segment: AdSegment, positionInMs: Long) {
        // Length and start are both converted from milliseconds, so a 30000 ms segment starting at
        // 120000 ms gives 30.0 and 120.0.
        val chapterObject = MediaHeartbeat.createChapterObject(
            segment.title,
            segment.index.toLong(),
            segment.totalDurationInMs.toDouble() / 1000.0,
            positionInMs.toDouble() / 1000.0
        )
        heartbeat.trackEvent(MediaHeartbeat.Event.ChapterStart, chapterObject, null)
    }

    override fun onSessionEnded() {
        heartbeat.trackSessionEnd()
        // Clearing this marks that no session is open, so the next onSessionStarted does not end
        // this session a second time.
        currentMediaObject = null
    }

    override fun onSessionStarted(content: JasperAdobeHeartbeatContent) {
        // Ends a session that is still open before a new start is tracked, so the tracker is not
        // sent a start while a session is running.
        if (currentMediaObject != null) {
            heartbeat.trackSessionEnd()
        }

        val standardVideoMetadata: Map<String, String> = content.toSessionStartStandardVideoMetadata()
        val customData: Map<String, String> = content.toSessionStartCustomData()
        val mediaObject = MediaHeartbeat.createMediaObject(
            content.contentTitle,
            content.contentId,
            content.durationInSeconds.toDouble(),
            toStreamTypeName(content.streamType)
        )
        // Standard video metadata is attached to the media object itself, while custom data is
        // passed separately to trackSessionStart.
        mediaObject.setValue(
            "media_standard_content_metadata",
            standardVideoMetadata
        )
        heartbeat.trackSessionStart(mediaObject, customData)
        // Stored only after tracking has started, which marks the session as open.
        currentMediaObject = mediaObject
    }

    companion object
}
