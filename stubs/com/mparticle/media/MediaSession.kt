// Stand-in for mParticle's media session (an analytics service; no registry serves it). It keeps the content's
// description, playhead, session attributes and counters (ads, segments, time spent) and hands each logged event
// to its listener, as mParticle's session does before it sends them; with logMPEvents on it also hands them to
// the mParticle instance it was given as plain events. Nothing is sent.
package com.mparticle.media

import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.media.events.MediaAd
import com.mparticle.media.events.MediaAdBreak
import com.mparticle.media.events.MediaEvent
import com.mparticle.media.events.MediaSegment
import com.mparticle.media.events.Options
import java.util.UUID

class MediaSession private constructor() {
    // The builder also offers these as setTitle(...) and the like (below); the JVM names of the property
    // setters make room for them.
    var title: String? = null
        @JvmName("assignTitle") set
    var mediaContentId: String? = null
        @JvmName("assignMediaContentId") set
    var duration: Long? = null
        @JvmName("assignDuration") set
    /** "OnDemand" unless the session is told it streams live ("LiveStream"). */
    var streamType: String = "OnDemand"
        @JvmName("assignStreamType") set
    var contentType: String? = null
        @JvmName("assignContentType") set
    var mediaContentCompleteLimit: Int = 100
        private set
    var currentPlayheadPosition: Long = 0
        private set
    val sessionId: String = UUID.randomUUID().toString()

    /** Attributes added to the session by its owner; each event's options are its own. */
    var mediaSessionAttributes: MutableMap<String, String> = mutableMapOf()

    var mediaEventListener: ((MediaEvent) -> Unit)? = null

    private var mParticleInstance: MParticle? = null
    private var logMediaEventsEnabled = true
    private var logMPEventsEnabled = false

    // Counters of the session, as mParticle's session keeps them for its summary events.
    val mediaSessionStartTimestamp: Double = System.currentTimeMillis().toDouble()
    var mediaSessionEndTimestamp: Double = mediaSessionStartTimestamp
        private set
    val mediaSessionAdObjects: MutableList<String> = mutableListOf()
    val mediaSessionAdTotal: Int
        get() = mediaSessionAdObjects.size
    var mediaSessionSegmentTotal: Int = 0
        private set
    var mediaContentComplete: Boolean = false
        private set
    private var contentTimeSpentInMs = 0.0
    private var adTimeSpentInMs = 0.0
    private var contentPlayingSince: Long? = null
    private var adPlayingSince: Long? = null

    /** Milliseconds between the session start and its last event. */
    val mediaTimeSpent: Double
        get() = mediaSessionEndTimestamp - mediaSessionStartTimestamp
    val mediaContentTimeSpent: Double
        get() = contentTimeSpentInMs + (contentPlayingSince?.let { System.currentTimeMillis() - it } ?: 0L)
    val mediaTotalAdTimeSpent: Double
        get() = adTimeSpentInMs + (adPlayingSince?.let { System.currentTimeMillis() - it } ?: 0L)
    /** The share of the session's time spent in ads, in percent. */
    val mediaAdTimeSpentRate: Double
        get() = if (mediaTimeSpent > 0) mediaTotalAdTimeSpent / mediaTimeSpent * 100 else 0.0

    fun setMparticle(mParticle: MParticle?) {
        mParticleInstance = mParticle
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setMediaContentId(mediaContentId: String?) {
        this.mediaContentId = mediaContentId
    }

    fun setDuration(duration: Long?) {
        this.duration = duration
    }

    fun setStreamType(streamType: String) {
        this.streamType = streamType
    }

    fun setContentType(contentType: String?) {
        this.contentType = contentType
    }

    fun setLogMediaEvents(enabled: Boolean) {
        logMediaEventsEnabled = enabled
    }

    fun setLogMPEvents(enabled: Boolean) {
        logMPEventsEnabled = enabled
    }

    fun setMediaContentCompleteLimit(limit: Int) {
        mediaContentCompleteLimit = limit
    }

    fun buildMPEvent(eventName: String, customAttributes: Map<String, String>): MPEvent =
        MPEvent.Builder(eventName).eventType(MParticle.EventType.Media).customAttributes(customAttributes).build()

    fun logMediaSessionStart(options: Options? = null) = log("Media Session Start", options)

    fun logMediaSessionEnd(options: Options? = null) {
        stopContentTime()
        stopAdTime()
        log("Media Session End", options)
    }

    fun logMediaContentEnd(options: Options? = null) {
        mediaContentComplete = true
        stopContentTime()
        log("Media Content End", options)
    }

    fun logPlay(options: Options? = null) {
        if (adPlayingSince == null && contentPlayingSince == null) contentPlayingSince = System.currentTimeMillis()
        log("Play", options)
    }

    fun logPause(options: Options? = null) {
        stopContentTime()
        log("Pause", options)
    }

    fun logSegmentStart(segment: MediaSegment, options: Options? = null) {
        mediaSessionSegmentTotal++
        log("Segment Start", options)
    }

    fun logSegmentStart(options: Options? = null, segmentBuilder: MediaSegment.() -> Unit) =
        logSegmentStart(MediaSegment().apply(segmentBuilder), options)

    fun logSegmentEnd(options: Options? = null) = log("Segment End", options)

    fun logSegmentSkip(options: Options? = null) = log("Segment Skip", options)

    fun logSeekStart(position: Long, options: Options? = null) = log("Seek Start", options.withPlayhead(position))

    fun logSeekEnd(position: Long, options: Options? = null) = log("Seek End", options.withPlayhead(position))

    fun logPlayheadPosition(position: Long) = log("Update Playhead Position", Options(position))

    fun logAdBreakStart(adBreak: MediaAdBreak, options: Options? = null) = log("Ad Break Start", options)

    fun logAdBreakEnd(options: Options? = null) = log("Ad Break End", options)

    fun logAdStart(ad: MediaAd, options: Options? = null) {
        ad.id?.let { mediaSessionAdObjects.add(it) }
        stopContentTime()
        if (adPlayingSince == null) adPlayingSince = System.currentTimeMillis()
        log("Ad Start", options)
    }

    fun logAdEnd(options: Options? = null) {
        stopAdTime()
        log("Ad End", options)
    }

    fun logAdSkip(options: Options? = null) {
        stopAdTime()
        log("Ad Skip", options)
    }

    fun logAdClick(options: Options? = null) = log("Ad Click", options)

    private fun stopContentTime() {
        contentPlayingSince?.let { contentTimeSpentInMs += System.currentTimeMillis() - it }
        contentPlayingSince = null
    }

    private fun stopAdTime() {
        adPlayingSince?.let { adTimeSpentInMs += System.currentTimeMillis() - it }
        adPlayingSince = null
    }

    private fun Options?.withPlayhead(position: Long) = Options(position, this?.customAttributes.orEmpty())

    private fun log(eventName: String, options: Options?) {
        mediaSessionEndTimestamp = System.currentTimeMillis().toDouble()
        options?.currentPlayheadPosition?.let { position ->
            currentPlayheadPosition = position
            val limit = duration?.let { it * mediaContentCompleteLimit / 100 }
            if (limit != null && limit > 0 && position >= limit) mediaContentComplete = true
        }
        val event = MediaEvent(eventName, sessionId, options)
        if (logMediaEventsEnabled) mediaEventListener?.invoke(event)
        if (logMPEventsEnabled) mParticleInstance?.logEvent(event.toMPEvent())
    }

    companion object {
        fun builder(block: MediaSession.() -> Unit): MediaSession = MediaSession().apply(block)
    }
}
