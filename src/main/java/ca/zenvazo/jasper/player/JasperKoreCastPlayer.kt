/*
 * Starts casting a streaming request and tracks whether the active cast session belongs to this
 * player. A connected flag combines the remote's connection state with its active player id and
 * feeds the log and data-privacy monitoring started at construction. destroy cancels those
 * subscriptions and any pending start. startCasting waits on configuration and UI language, builds
 * a cast request, then hands it to the remote on the UI queue, settling its promise with the
 * outcome.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.currentValue
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.CastRequestUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.monitor.CastLogMonitor
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

@JasperInternalAPI
open class JasperKoreCastPlayer(
    private val currentConfiguration: Publisher<JasperConfigurationProvider>,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    private val castRequestUseCase: CastRequestUseCase,
    private val authTokenHandler: AuthTokenHandler,
    private val uiLanguage: Publisher<JasperUILanguage>,
    private val uiQueue: TrikotDispatchQueue
) {
    /**
     * Null makes any active player id count as a match in connectedToPlayer.
     */
    private var playerId: String? = null

    /**
     * Takes every dependency from JasperBootstrap and runs cast calls on the UI thread queue.
     */
    constructor() : this(
        JasperBootstrap.castConfigurationUseCase.configuration,
        JasperBootstrap.castRemoteUseCase,
        JasperBootstrap.castRequestUseCase,
        JasperBootstrap.authTokenHandler,
        JasperBootstrap.uiLanguage,
        UIThreadDispatchQueue()
    )

    /**
     * Shared by the monitoring subscriptions and startCasting's combined-config promise, so one
     * cancel in destroy stops all of them.
     */
    private val cancellableManager = CancellableManager()

    private val connectedToPlayer =
        safeCombine(
            castRemoteUseCase.castConnectionState,
            castRemoteUseCase.activePlayerId
        ).map { data ->
            val connectionState = data.first
            val activePlayerId = data.second

            // True only for CONNECTED or CONNECTING. A null playerId makes the let return null,
            // which is != false, so it passes; otherwise the ids must match, e.g. playerId "a"
            // with active "b" gives false. playerId is read when an upstream value arrives, so
            // setPlayerId alone does not re-emit.
            listOf(JasperCastState.CONNECTED, JasperCastState.CONNECTING).contains(connectionState) &&
                playerId?.let { playerId -> activePlayerId.value == playerId } != false
        }

    /**
     * Monitoring begins at construction, before setPlayerId can run, so early emissions accept any
     * active player.
     */
    init {
        CastLogMonitor(castRemoteUseCase).startMonitoring(connectedToPlayer, cancellableManager)
        castRemoteUseCase.monitorDataPrivacy(connectedToPlayer, cancellableManager)
    }

    fun destroy() {
        cancellableManager.cancel()
    }

    fun getPlayerId(): String? = playerId

    fun setPlayerId(id: String?) {
        playerId = id
    }

    fun startCasting(playbackRequest: JasperPlaybackRequest.Streaming, isLive: Boolean): Promise<Unit> {
        JasperLogger.instance.d("CAST", "Start building cast request of content: ${playbackRequest.contentId}")
        // Bound to cancellableManager so destroy abandons a pending start. If buildCastRequest
        // returns null, the promise is rejected with IllegalStateException and nothing is
        // dispatched.
        return Promise.from(
            safeCombine(currentConfiguration, uiLanguage),
            cancellableManager
        ).onSuccessReturn { (configuration, uiLanguage) ->
            Promise.create { resolve, reject ->
                castRequestUseCase.buildCastRequest(
                    playbackRequest,
                    configuration,
                    isLive,
                    configuration.backendConfiguration.destinationCode,
                    uiLanguage,
                    authTokenHandler.authTokenDataState.currentValue()
                )?.let { continuation ->
                    JasperLogger.instance.d("CAST", "Start casting content: ${playbackRequest.contentId}")
                    // castContent is called on the UI queue, and its success or error is forwarded
                    // to this promise.
                    uiQueue.dispatch {
                        castRemoteUseCase
                            .castContent(continuation)
                            .onSuccess {
                                resolve(it)
                            }.onError {
                                reject(it)
                            }
                    }
                } ?: reject(IllegalStateException("Cast request could not be built"))
            }
        }
    }
}
