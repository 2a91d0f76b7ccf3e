/*
 * Builds the pause ad overlay's view model with fixed accessibility text and an action that exits
 * fullscreen only when the platform's web mobile OS is iOS. Unlike the banner overlay, it has no
 * close button and does not pause playback itself.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperPauseAdOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class PauseAdOverlayViewModelImpl(
    i18n: I18N,
    platformInformation: JasperPlatformInformation,
    exitFullscreen: () -> Unit
) : MutableViewModel(), JasperPauseAdOverlayViewModel {
    /**
     * On other platforms this action does nothing.
     */
    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction { exitFullscreenIfIos(platformInformation, exitFullscreen, it) }
    )
    /**
     * The text is looked up once at construction, so later locale changes are not picked up by
     * these just publishers.
     */
    override var accessibilityLabel: Publisher<String> =
        just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_AD_CONTAINER))
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> =
        just(
            ViewModelAccessibilityHint(
                i18n.get(
                    JasperKWordTranslation.ACCESSIBILITY_AD_CONTAINER_HINT
                )
            )
        )

    private fun exitFullscreenIfIos(
        platformInformation: JasperPlatformInformation,
        exitFullscreen: () -> Unit,
        payload: Any?
    ) {
        // The check uses webMobileOS only, the same condition as BannerAdOverlayViewModelImpl.
        if (platformInformation.webMobileOS == JasperPlatformWebMobileOS.IOS) {
            exitFullscreen()
        }
    }
}
