/*
 * On mobile web under iOS only, combines up-next visibility, full-screen state and player state,
 * and calls exitFullscreenAction whenever the player is full screen while up next is visible or an
 * ad is playing. On any other platform nothing is subscribed.
 */
package ca.zenvazo.jasper.player

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import org.reactivestreams.Publisher

class JasperFullScreenUseCaseImpl : JasperFullScreenUseCase {
    override fun monitorWebMobileIOSToExitFullScreen(
        playerState: Publisher<JasperPlayerState>,
        isUpNextVisible: Publisher<Boolean>,
        isPlayerFullScreen: Publisher<Boolean>,
        platformInformation: JasperPlatformInformation,
        cancellableManager: CancellableManager,
        exitFullscreenAction: () -> Unit,
    ) {
        if (platformInformation.isWebOnMobile &&
            platformInformation.webMobileOS == JasperPlatformWebMobileOS.IOS
        ) {
            // The subscription lasts until cancellableManager cancels it, and the action runs on
            // each combined value that passes the filter, not only the first.
            isUpNextVisible
                .safeCombine(isPlayerFullScreen, playerState)
                .filter { (upNextVisible, playerFullScreen, state) ->
                    upNextVisible && playerFullScreen || (state == JasperPlayerState.PLAYING_AD && playerFullScreen)
                }
                .subscribe(cancellableManager) { exitFullscreenAction() }
        }
    }
}
