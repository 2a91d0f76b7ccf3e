/*
 * Builds the banner ad overlay's view model from injected callbacks. The close button runs
 * closeOverlayAction, while the overlay's own action pauses playback and, when the platform's web
 * mobile OS is iOS, also exits fullscreen. Each publisher is a just of a fixed value, so labels
 * and handlers are set once at construction and do not change afterwards.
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
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class BannerAdOverlayViewModelImpl(
    i18n: I18N,
    platformInformation: JasperPlatformInformation,
    closeOverlayAction: () -> Unit,
    pauseAction: () -> Unit,
    exitFullscreen: () -> Unit
) : MutableViewModel(), JasperBannerAdOverlayViewModel {
    /**
     * The builder block configures the new MutableButtonViewModel in place through
     * configureCloseButton.
     */
    override val closeButton: ButtonViewModel = button {
        configureCloseButton(i18n, closeOverlayAction, this)
    }

    /**
     * Tapping the overlay body pauses rather than closes, and closing goes through closeButton.
     */
    override var action: Publisher<ViewModelAction> =
        just(ViewModelAction { onPauseAction(pauseAction, platformInformation, exitFullscreen, it) })

    private fun onPauseAction(
        pauseAction: () -> Unit,
        platformInformation: JasperPlatformInformation,
        exitFullscreen: () -> Unit,
        payload: Any?
    ) {
        // Pause runs first, so playback is stopped before any fullscreen exit.
        pauseAction()
        // Any other webMobileOS value leaves fullscreen as it is.
        if (platformInformation.webMobileOS == JasperPlatformWebMobileOS.IOS) {
            exitFullscreen()
        }
    }

    private fun configureCloseButton(
        i18n: I18N,
        closeOverlayAction: () -> Unit,
        button: MutableButtonViewModel,
    ) {
        button.run {
            accessibilityLabel = just(
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_BANNER_AD_BUTTON)
            )
            // StateSelector pairs the normal image with the one shown in the highlighted state.
            imageResource = just(
                StateSelector(
                    JasperImageResource.CLOSE_BUTTON,
                    JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
                )
            )

            action = just(ViewModelAction { closeOverlayAction() })
        }
    }
}
