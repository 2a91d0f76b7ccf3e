/*
 * On web running on mobile iOS, watches the player state and overlay flags and calls the exit
 * action whenever the player is full screen while up-next, the minimized overlay or ad playback is
 * present. The platform is checked once per call, and on any other platform nothing is subscribed.
 */
package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.player.FullScreenUseCase
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.JasperPlayerState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class FullScreenUseCaseImpl(
) : FullScreenUseCase {
    override fun monitorWebMobileIOSToExitFullScreen(
        playerState: Publisher<JasperPlayerState>,
        isUpNextVisible: Publisher<Boolean>,
        isMinimizedPlayerOverlayVisible: Publisher<Boolean>,
        isPlayerFullScreen: Publisher<Boolean>,
        platformInformation: JasperPlatformInformation,
        cancellableManager: CancellableManager,
        exitFullscreenAction: () -> Unit,
    ) {
        if (platformInformation.isWebOnMobile && platformInformation.webMobileOS == JasperPlatformWebMobileOS.IOS) {
            // The four publishers are combined into one tuple, which the filter destructures in
            // the same order as the combine arguments.
            isUpNextVisible
                .safeCombine(isMinimizedPlayerOverlayVisible, isPlayerFullScreen, playerState)
                .filter { (
                    isUpNextVisible,
                    isMinimizePlayerOverlayVisible,
                    isPlayerFullScreen,
                    playerState,
                ) ->
                    isPlayerFullScreen && (isUpNextVisible || isMinimizePlayerOverlayVisible || playerState == JasperPlayerState.PLAYING_AD)
                }
                .subscribe(cancellableManager) {
                    // The action runs for every combined emission that passes the filter, so
                    // repeated changes while the conditions hold can call it more than once.
                    exitFullscreenAction()
                }
        }
    }
}
