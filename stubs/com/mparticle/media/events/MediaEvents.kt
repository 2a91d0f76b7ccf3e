// Stand-in for mParticle's media events (an analytics service; no registry serves it): what a media session
// reports, each event with its name, the session it belongs to and its options, and the ads, ad breaks and
// segments it names.
package com.mparticle.media.events

import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.media.MediaSession

/**
 * The playhead position and the custom attributes of one media event.
 */
class Options(val currentPlayheadPosition: Long? = null, val customAttributes: Map<String, String> = emptyMap())

class MediaSegment(var title: String? = null, var index: Int? = null, var duration: Long? = null)

class MediaAdBreak(var id: String? = null, var title: String? = null, var duration: Long? = null)

class MediaAd {
    var id: String? = null
    var title: String? = null
    var advertiser: String? = null
    var campaign: String? = null
    var creative: String? = null
    var placement: String? = null
    var position: Int? = null
    var siteId: String? = null
    var duration: Long? = null
}

class MediaEvent(val eventName: String, val sessionId: String, val options: Options?) {
    /** An event of [owner]'s session, logged by the caller itself. */
    constructor(owner: MediaSession, name: String, attributes: Options? = null) : this(name, owner.sessionId, attributes)

    fun toMPEvent(): MPEvent =
        MPEvent.Builder(eventName)
            .eventType(MParticle.EventType.Media)
            .customAttributes(options?.customAttributes.orEmpty() + ("media_session_id" to sessionId))
            .build()
}
