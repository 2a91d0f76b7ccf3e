package ca.zenvazo.jasper.api.ssai

import ca.zenvazo.jasper.api.ssai.models.LinearPlaybackRequirements
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

/**
 * Follows a server-side ad (SSAI) session's tracking: the ad ranges that must play linearly, and the tracking and error
 * beacons sent as playback passes them.
 */
internal interface SSAISessionTracker {
    val linearPlaybackRequirements: Publisher<DataState<LinearPlaybackRequirements, Throwable>>

    /** Starts sending the beacons the playhead and the player's errors reach. */
    fun startMonitoring()

    /** Fetches the session's tracking information, then refreshes it as playback goes on. */
    fun startTracking()

    /** Stops the beacons and the refreshes; the requirements go back to pending. */
    fun stopTracking()
}
