// Stand-in for the IAB Open Measurement SDK's media events (ad viewability measurement, served by no
// registry here): each event is kept on its ad session, nothing is sent anywhere.
package com.iab.omid.library.mirego.adsession.media

import com.iab.omid.library.mirego.adsession.AdSession

enum class Position { PREROLL, MIDROLL, POSTROLL }

enum class PlayerState { FULLSCREEN, COLLAPSED, NORMAL }

enum class InteractionType { CLICK }

class VastProperties private constructor(val isAutoPlay: Boolean, val position: Position) {
    companion object {
        @JvmStatic
        fun createVastPropertiesForNonSkippableMedia(isAutoPlay: Boolean, position: Position) = VastProperties(isAutoPlay, position)
    }
}

class MediaEvents private constructor(private val adSession: AdSession) {
    fun start(duration: Float, volume: Float) { adSession.events += "start $duration $volume" }
    fun firstQuartile() { adSession.events += "firstQuartile" }
    fun midpoint() { adSession.events += "midpoint" }
    fun thirdQuartile() { adSession.events += "thirdQuartile" }
    fun complete() { adSession.events += "complete" }
    fun pause() { adSession.events += "pause" }
    fun resume() { adSession.events += "resume" }
    fun bufferStart() { adSession.events += "bufferStart" }
    fun bufferFinish() { adSession.events += "bufferFinish" }
    fun volumeChange(volume: Float) { adSession.events += "volumeChange $volume" }
    fun playerStateChange(playerState: PlayerState) { adSession.events += "playerStateChange $playerState" }
    fun adUserInteraction(interactionType: InteractionType) { adSession.events += "adUserInteraction $interactionType" }

    companion object {
        @JvmStatic
        fun createMediaEvents(adSession: AdSession?) = MediaEvents(requireNotNull(adSession))
    }
}
