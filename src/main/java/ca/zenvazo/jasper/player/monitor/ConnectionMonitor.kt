/*
 * Watches connectivity against player state: it reports a lost connection, reacts when a wifi-only
 * session moves to cellular data, and checks connectivity once before a wifi-only session starts.
 * The connection-lost watch and the one-shot check run on the shared cancellable manager. Each
 * wifi-only watcher gets a fresh manager from its own provider, so starting it again cancels its
 * earlier subscriptions. Stopping cancels both wifi-only watchers together.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.connectivity.JasperConnectivityType
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.isOffline
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

@Instrumented
public class ConnectionMonitor internal constructor(
    private val connectivityPublisher: Publisher<JasperConnectivityType>,
    private val playerState: Publisher<JasperPlayerState>,
    private val cancellableManager: CancellableManager,
    private val connectivityForWifiOnlyCancellableManagerProvider: CancellableManagerProvider,
    private val connectivityForWifiOnlyAtStartCancellableManagerProvider: CancellableManagerProvider
) {
    /**
     * Calls onConnectionLost with the current player state whenever the combined values carry
     * connectivity NONE, and ignores offline sessions. Only player state is deduplicated, so a new
     * connectivity or offline value while disconnected can call it again.
     */
    internal fun monitorConnectionLost(currentPlaybackSession: Publisher<JasperPlaybackSession>, onConnectionLost: (JasperPlayerState) -> Unit) {
        playerState.distinctUntilChanged()
            .safeCombine(
                connectivityPublisher,
                currentPlaybackSession.isOffline()
            )
            .subscribe(cancellableManager) { (playerState, connectivity, isOffline) ->
                when {
                    isOffline -> return@subscribe // Local playback has no connectivity requirements.
                    connectivity == JasperConnectivityType.NONE -> onConnectionLost(playerState)
                }
            }
    }

    @Suppress("NestedBlockDepth")
    public fun monitorConnectivityForWifiOnly(onSwitchToCellularData: (JasperPlayerState) -> Unit, onConnectionRestored: () -> Unit) {
        // Cancels any earlier call's subscriptions before creating the manager that owns both
        // subscriptions below.
        val wifiOnlyCancellableManager = connectivityForWifiOnlyCancellableManagerProvider.cancelPreviousAndCreate()

        // Set after a cellular switch is reported, so restore fires only for wifi that follows
        // such a switch, and once per switch.
        val pendingRestore = atomic(false)

        val connectivityPublisher = connectivityPublisher.distinctUntilChanged()
        // Non-playing states never reach the combine, so it always holds the most recent playing
        // state.
        val playingPublisher = playerState.filter { it.isPlaying() }

        connectivityPublisher.safeCombine(playingPublisher).subscribe(wifiOnlyCancellableManager) { (connectivity, state) ->
            if (connectivity is JasperConnectivityType.CELLULAR && state.isPlaying()) {
                onSwitchToCellularData(state)
                pendingRestore.value = true
            }
        }

        // Uses the constructor property, not the deduplicated local. For example, playing on
        // CELLULAR sets the flag, then WIFI calls onConnectionRestored and clears it.
        this.connectivityPublisher.subscribe(wifiOnlyCancellableManager) { connectivity ->
            if (pendingRestore.value && connectivity == JasperConnectivityType.WIFI) {
                onConnectionRestored()
                pendingRestore.value = false
            }
        }
    }

    public fun monitorConnectivityForWifiOnlyAtStart(onConnectionRestored: () -> Unit) {
        // onConnectionRestored runs for every WIFI value until this is called again or stopped.
        val wifiOnlyAtStartCancellableManager = connectivityForWifiOnlyAtStartCancellableManagerProvider.cancelPreviousAndCreate()

        connectivityPublisher.subscribe(wifiOnlyAtStartCancellableManager) { connectivity ->
            if (connectivity == JasperConnectivityType.WIFI) {
                onConnectionRestored()
            }
        }
    }

    /**
     * Replacing both managers cancels their subscriptions, and the new managers stay idle until a
     * monitor method runs again.
     */
    public fun stopMonitoringConnectivityForWifiOnly() {
        connectivityForWifiOnlyCancellableManagerProvider.cancelPreviousAndCreate()
        connectivityForWifiOnlyAtStartCancellableManagerProvider.cancelPreviousAndCreate()
    }

    public fun enforceWifiOnly(
        sessionInformation: JasperPlaybackSessionInfo,
        jasperPlayerError: BehaviorSubject<JasperPlayerError>,
        onWifi: () -> Unit,
        onCellular: () -> Unit
    ): Promise<Boolean> {
        // Offline playback resolves true without reading connectivity.
        return if (sessionInformation.playbackRequest.isOffline) {
            Promise.resolve(true)
        } else {
            // Resolves from the first connectivity value. CELLULAR sets WIFI_ONLY_AT_START and
            // NONE sets CONNECTION_LOST on the error subject, and both of these resolve false.
            Promise.from(connectivityPublisher, cancellableManager)
                .onSuccessReturn { type ->
                    when (type) {
                        is JasperConnectivityType.WIFI -> {
                            onWifi()
                            Promise.resolve(true)
                        }
                        is JasperConnectivityType.CELLULAR -> {
                            onCellular()
                            jasperPlayerError.value = JasperPlayerError(JasperPlayerErrorType.WIFI_ONLY_AT_START)
                            Promise.resolve(false)
                        }
                        is JasperConnectivityType.NONE -> {
                            jasperPlayerError.value = JasperPlayerError(JasperPlayerErrorType.CONNECTION_LOST)
                            Promise.resolve(false)
                        }
                    }
                }
                .onErrorReturn {
                    // A failing connectivity source is handled like NONE.
                    jasperPlayerError.value = JasperPlayerError(JasperPlayerErrorType.CONNECTION_LOST)
                    Promise.resolve(false)
                }
        }
    }
}
