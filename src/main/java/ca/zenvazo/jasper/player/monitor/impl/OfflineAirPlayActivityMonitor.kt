/*
 * Sets a player error when offline content is being streamed over AirPlay. The latest playback
 * session's info is reduced to an offline flag and combined with the AirPlay streaming flag. Every
 * combined emission where both flags are true writes the DOWNLOADED_CONTENT_ON_AIRPLAY error.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.monitor.AirPlayActivityMonitor
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

class OfflineAirPlayActivityMonitor(
    private val jasperPlayerError: BehaviorSubject<JasperPlayerError>,
    private val isAirPlayStreaming: Publisher<Boolean>,
    playbackSession: Publisher<JasperPlaybackSession>
) : AirPlayActivityMonitor {
    /**
     * switchMap follows only the newest session. Any session-info state that is not Data counts as
     * not offline.
     */
    private val offlineSessionState: Publisher<Boolean> =
        playbackSession
            .switchMap { it.sessionInfo }
            .map { if (it is DataState.Data) it.value.playbackRequest.isOffline else false }

    override fun startMonitoring(cancellableManager: CancellableManager) {
        offlineSessionState
            .safeCombine(isAirPlayStreaming)
            .subscribe(cancellableManager) {
                // Pairs where either flag is false leave the error subject unchanged, so an error
                // already set is never cleared here.
                if (it.first && it.second) {
                    jasperPlayerError.setValue(
                        JasperPlayerError(JasperPlayerErrorType.DOWNLOADED_CONTENT_ON_AIRPLAY)
                    )
                }
            }
    }
}
