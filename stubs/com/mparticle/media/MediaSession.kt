// Stand-in for mParticle's media session (an analytics service; no registry serves it). It keeps the content's
// description and playhead and hands each logged event to its listener, as mParticle's session does before it
// sends them; nothing is sent.
package com.mparticle.media

import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.media.events.MediaEvent
import com.mparticle.media.events.MediaSegment
import com.mparticle.media.events.Options
import java.util.UUID

class MediaSession private constructor() {
    var title: String? = null
    var mediaContentId: String? = null
    var duration: Long? = null
    var streamType: String? = null
    var contentType: String? = null
    var mediaContentCompleteLimit: Int = 100
        private set
    var currentPlayheadPosition: Long = 0
        private set
    val sessionId: String = UUID.randomUUID().toString()

    var mediaEventListener: ((MediaEvent) -> Unit)? = null

    fun setMediaContentCompleteLimit(limit: Int) {
        mediaContentCompleteLimit = limit
    }

    fun buildMPEvent(eventName: String, customAttributes: Map<String, String>): MPEvent =
        MPEvent.Builder(eventName).eventType(MParticle.EventType.Media).customAttributes(customAttributes).build()

    fun logMediaSessionStart(options: Options? = null) = log("Media Session Start", options)

    fun logMediaSessionEnd(options: Options? = null) = log("Media Session End", options)

    fun logMediaContentEnd(options: Options? = null) = log("Media Content End", options)

    fun logPlay(options: Options? = null) = log("Play", options)

    fun logPause(options: Options? = null) = log("Pause", options)

    fun logSegmentStart(segment: MediaSegment, options: Options? = null) = log("Segment Start", options)

    fun logSegmentEnd(options: Options? = null) = log("Segment End", options)

    fun logSeekStart(position: Long) = log("Seek Start", Options(position))

    fun logSeekEnd(position: Long) = log("Seek End", Options(position))

    fun logPlayheadPosition(position: Long) = log("Update Playhead Position", Options(position))

    private fun log(eventName: String, options: Options?) {
        options?.currentPlayheadPosition?.let { currentPlayheadPosition = it }
        mediaEventListener?.invoke(MediaEvent(eventName, sessionId, options))
    }

    companion object {
        fun builder(block: MediaSession.() -> Unit): MediaSession = MediaSession().apply(block)
    }
}
