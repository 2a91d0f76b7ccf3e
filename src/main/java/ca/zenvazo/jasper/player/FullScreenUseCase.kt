/*
 * Contract for watching player state, up-next visibility, minimized overlay visibility and
 * full-screen status, together with platform information. It calls exitFullscreenAction when full
 * screen should end, with its subscriptions tied to the given CancellableManager.
 */
package ca.zenvazo.jasper.player

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface FullScreenUseCase {
    @Suppress("LongParameterList")
    fun monitorWebMobileIOSToExitFullScreen(
        playerState: Publisher<JasperPlayerState>,
        isUpNextVisible: Publisher<Boolean>,
        isMinimizedPlayerOverlayVisible: Publisher<Boolean>,
        isPlayerFullScreen: Publisher<Boolean>,
        platformInformation: JasperPlatformInformation,
        cancellableManager: CancellableManager,
        exitFullscreenAction: () -> Unit
    )
}
