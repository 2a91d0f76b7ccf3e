/*
 * Builds a banner ad overlay with a close button and an action for pressing the overlay itself.
 * Every property is a single-value publisher fixed at construction. The close button only calls
 * closeOverlayAction. Pressing the overlay pauses playback and, depending on the platform, also
 * leaves fullscreen.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperBannerAdOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

internal class JasperBannerAdOverlayViewModelImpl(
    i18n: I18N,
    platformInformation: JasperPlatformInformation,
    closeOverlayAction: () -> Unit,
    pauseAction: () -> Unit,
    exitFullscreen: () -> Unit
) : MutableViewModel(), JasperBannerAdOverlayViewModel {
    override val closeButton = button {
        // The translation is read once here, so later language changes do not update this label.
        accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_BANNER_AD_BUTTON).just()
        // The first image is used normally, and the second is used when the button is highlighted.
        imageResource = StateSelector(
            JasperImageResource.CLOSE_BUTTON,
            JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
        ).just()
        action = ViewModelAction {
            closeOverlayAction()
        }.just()
    }

    // Pressing the overlay pauses, and on iOS web mobile also leaves fullscreen.
    override var action = ViewModelAction {
        // Pausing happens before any fullscreen exit, on every platform.
        pauseAction()

        // The platform is checked each time the overlay is pressed, not when the view model is
        // built.
        if (platformInformation.webMobileOS == JasperPlatformWebMobileOS.IOS) {
            exitFullscreen()
        }
    }.just()
}
