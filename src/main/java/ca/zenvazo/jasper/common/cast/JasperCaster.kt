package ca.zenvazo.jasper.common.cast

import android.content.Context
import ca.zenvazo.jasper.common.cast.utils.isCastApiAvailable as contextIsCastApiAvailable
import ca.zenvazo.jasper.common.cast.utils.isPlayServicesConnected as contextIsPlayServicesConnected

import androidx.mediarouter.app.MediaRouteButton

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastService
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.player.JasperKoreCastPlayer
import ca.zenvazo.jasper.player.JasperPlayerCastEventListener
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest

import com.google.android.gms.cast.framework.CastButtonFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class JasperCaster private constructor(
    private val applicationContext: Context,
) {
    /**
     * Holds at most one player; cast() destroys the previous one before replacing it.
     */
    private var castPlayer: JasperKoreCastPlayer? = null
    private var cancellableManager: CancellableManager? = null
    private val listeners = mutableListOf<JasperPlayerCastEventListener>()
    /**
     * Read from JasperConfiguration on every access rather than cached.
     */
    private val castService: JasperCastService get() = JasperConfiguration.castService
    private val castPlayerState: Publisher<JasperCastPlayerState> get() = castService.castPlayerState

    internal fun handleNavigationToSubscription(contentId: String) {
        listeners.forEach { it.handleNavigationToSubscription(contentId) }
    }

    private fun subscribeToCastStreams(cancellableManager: CancellableManager) {
        castConnectionState.subscribe(cancellableManager) {
            notifyConnectionStateChanged(this, it)
        }

        devicesAreAvailable.subscribe(cancellableManager) {
            notifyDevicesAvailableChanged(this, it)
        }

        castPlayerState.subscribe(cancellableManager) {
            notifyCastPlayerStateChanged(this, it)
        }
    }

    internal fun configureReceiverApplicationId(applicationId: String) {
        castService.configureReceiverApplicationId(applicationId)
    }

    /**
     * Only the first listener creates the CancellableManager and subscribes. Later listeners reuse
     * the same subscriptions.
     */
    fun addCastEventListener(listener: JasperPlayerCastEventListener) {
        listeners.add(listener)
        if (cancellableManager == null) {
            cancellableManager = CancellableManager()
            subscribeToCastStreams(cancellableManager!!)
        }
    }

    /**
     * Once the list is empty the subscriptions are cancelled. The next addCastEventListener
     * subscribes again.
     */
    fun removeCastEventListener(listener: JasperPlayerCastEventListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            cancellableManager?.cancel()
            cancellableManager = null
        }
    }

    fun cast(
        playbackRequest: JasperPlaybackRequest.Streaming,
        isLive: Boolean,
    ) {
        // Destroys the old session's player before starting the new one, so two players never cast
        // together.
        castPlayer?.destroy()
        val player = JasperKoreCastPlayer()
        player.startCasting(
            playbackRequest = playbackRequest,
            isLive = isLive,
        )
        castPlayer = player
    }

    fun isCastApiAvailable() = applicationContext.contextIsCastApiAvailable()

    fun isPlayServicesConnected() = applicationContext.contextIsPlayServicesConnected()

    fun configureMediaRouteButton(button: MediaRouteButton) {
        CastButtonFactory.setUpMediaRouteButton(
            applicationContext,
            button,
        )
    }

    val devicesAreAvailable: Publisher<Boolean>
        get() {
            return castService.devicesAreAvailable
        }

    val castConnectionState: Publisher<JasperCastState>
        get() {
            return castService.castConnectionState
        }

    fun endCurrentSession() {
        castService.endCurrentSession()
    }

    companion object {
        @Volatile
        private var instance: JasperCaster? = null

        /**
         * Each notification fans out to every registered listener in the order they were added.
         */
        private fun notifyConnectionStateChanged(
            jasperCaster: JasperCaster,
            castState: JasperCastState,
        ) {
            jasperCaster.listeners.forEach { it.onCastConnectionStateChanged(castState) }
        }

        private fun notifyDevicesAvailableChanged(
            jasperCaster: JasperCaster,
            devicesAreAvailable: Boolean,
        ) {
            jasperCaster.listeners.forEach { listener -> listener.onDevicesAreAvailableChanged(devicesAreAvailable) }
        }

        private fun notifyCastPlayerStateChanged(
            jasperCaster: JasperCaster,
            castPlayerState: JasperCastPlayerState,
        ) {
            jasperCaster.listeners.forEach { listener -> listener.onCastPlayerStateChanged(castPlayerState) }
        }

        /**
         * Double-checked locking on the volatile instance creates only one JasperCaster. It keeps
         * the application context, never the caller's, so no activity is retained.
         */
        fun getInstance(context: Context): JasperCaster =
            instance
                ?: synchronized(this) {
                    instance
                        ?: JasperCaster(
                            applicationContext = context.applicationContext,
                        ).also { instance = it }
                }
    }
}
