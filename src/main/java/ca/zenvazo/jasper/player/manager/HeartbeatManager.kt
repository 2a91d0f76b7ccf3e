/*
 * Runs a heartbeat for one playback at a time, and only when the API data source is CAPI. Each
 * start cancels the previous heartbeat, creates a child manager, waits for the first playing
 * state, then starts the heartbeat use case under that manager and sets enabled to true. Stopping
 * cancels the child manager and sets enabled to false.
 */
package ca.zenvazo.jasper.player.manager

import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.usecase.HeartbeatUseCase
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

@Instrumented
internal class HeartbeatManager(
    private val heartbeatUseCase: HeartbeatUseCase,
    apiDataSource: JasperApiDataSource,
    private val cancellableManager: CancellableManager
) {
    private val enabledSubject: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    /**
     * Holds the latest heartbeat's manager, so that a stop or the next start cancels both a
     * pending wait for playback and a running heartbeat.
     */
    private var activeManager by atomic<CancellableManager?>(null)
    private val usesCapi = apiDataSource == JasperApiDataSource.CAPI

    val enabled: BehaviorSubject<Boolean>
        get() {
            return enabledSubject
        }

    fun startHeartbeat(manifestMetadata: JasperManifestMetadata, playerState: Publisher<JasperPlayerState>) {
        // With any other data source both methods do nothing, so enabled stays false.
        if (!usesCapi) return
        stopHeartbeat()
        // The heartbeat starts only on the first playing state, not when this is called. The
        // promise is tied to this heartbeat's manager.
        val hmc = CancellableManager()
        // Registering it with the outer manager means that disposing the outer one also ends this
        // heartbeat.
        cancellableManager.add(hmc)
        activeManager = hmc
        Promise.from(playerState.filter { it.isPlaying() }, hmc).onSuccess { _ ->
            heartbeatUseCase.start(
                cancellableManager = hmc,
                contentId = manifestMetadata.contentId,
                contentPackageId = manifestMetadata.contentPackageId,
                destination = manifestMetadata.destination
            )
            // This is set only once playback has started, not when startHeartbeat is called.
            enabledSubject.value = true
        }
    }

    fun stopHeartbeat() {
        if (!usesCapi) return
        activeManager?.cancel()
        enabledSubject.value = false
    }
}
