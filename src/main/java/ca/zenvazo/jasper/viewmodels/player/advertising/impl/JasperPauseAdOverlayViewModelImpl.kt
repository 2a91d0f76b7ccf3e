/*
 * Builds a pause ad overlay whose only behaviour is its press action, which is held as a
 * single-value publisher.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising.impl

import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperPauseAdOverlayViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

internal class JasperPauseAdOverlayViewModelImpl(
    platformInformation: JasperPlatformInformation,
    exitFullscreen: () -> Unit
) : MutableViewModel(), JasperPauseAdOverlayViewModel {
    // On iOS web mobile, pressing the overlay leaves fullscreen.
    override var action = ViewModelAction {
        // The platform is checked on each press, so on any web mobile OS other than iOS the press
        // does nothing.
        if (platformInformation.webMobileOS == JasperPlatformWebMobileOS.IOS) {
            exitFullscreen()
        }
    }.just()
}
