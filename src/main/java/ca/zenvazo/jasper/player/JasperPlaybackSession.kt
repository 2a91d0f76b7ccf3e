/*
 * Describes one playback session: its request and context, a DataState stream of session info, and
 * a player state derived from switching and blackout flags.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface JasperPlaybackSession {
    fun effectivePlayerState(
        isSwitchingPlaybackRequest: Boolean,
        isBlackoutActive: Boolean,
    ): Publisher<JasperPlayerState>
    val playbackRequest: JasperPlaybackRequest
    val playbackSessionContext: JasperPlaybackSessionContext
    val sessionInfo: Publisher<DataState<JasperPlaybackSessionInfo, Throwable>>
}
