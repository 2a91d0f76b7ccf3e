// Stand-in for mParticle's media events (an analytics service; no registry serves it): what a media session
// reports, each event with its name, the session it belongs to and its options.
package com.mparticle.media.events

import com.mparticle.MPEvent
import com.mparticle.MParticle

/**
 * The playhead position and the custom attributes of one media event.
 */
class Options(val currentPlayheadPosition: Long? = null, val customAttributes: Map<String, String> = emptyMap())

class MediaSegment(var title: String? = null, var index: Int? = null, var duration: Long? = null)

class MediaEvent(val eventName: String, val sessionId: String, val options: Options?) {
    fun toMPEvent(): MPEvent =
        MPEvent.Builder(eventName)
            .eventType(MParticle.EventType.Media)
            .customAttributes(options?.customAttributes.orEmpty() + ("media_session_id" to sessionId))
            .build()
}
