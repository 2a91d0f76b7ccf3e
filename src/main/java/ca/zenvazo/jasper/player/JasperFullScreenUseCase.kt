package ca.zenvazo.jasper.player

import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher

interface JasperFullScreenUseCase {
    /**
     * Subscriptions are tied to cancellableManager; exitFullscreenAction is the caller's way to
     * leave full screen.
     */
    @Suppress("LongParameterList")
    fun monitorWebMobileIOSToExitFullScreen(
        playerState: Publisher<JasperPlayerState>,
        isUpNextVisible: Publisher<Boolean>,
        isPlayerFullScreen: Publisher<Boolean>,
        platformInformation: JasperPlatformInformation,
        cancellableManager: CancellableManager,
        exitFullscreenAction: () -> Unit
    )
}
