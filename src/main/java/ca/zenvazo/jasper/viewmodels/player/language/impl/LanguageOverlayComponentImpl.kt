/*
 * Builds the language overlay's view model on first use and closes the language panel when the
 * player leaves fullscreen or enters picture-in-picture. onFirstPresentation starts the fullscreen
 * and picture-in-picture subscriptions. Each relevant change reads the currently opened panel once
 * and closes it only if it is the language panel. Closing always goes through closeOverlayAction,
 * which hides the panel and then reports a CloseLanguage interaction.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.api.config.models.isPictureInPictureEnabled
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.language.textTracks
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModelDependenciesProvider
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class LanguageOverlayComponentImpl(
    i18n: I18N,
    private val configuration: JasperConfigurationProvider,
    private val languageOverlayDependencies: JasperLanguageOverlayViewModelDependenciesProvider,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val overlayActions: JasperOverlayActions
) : JasperLanguageOverlayComponent {

    /**
     * The audio and text track publishers are derived once, at construction, and the same
     * instances are handed to the view model.
     */
    private val audioTracks = languageOverlayDependencies.playerTracks.audioTracks()
    private val textTracks = languageOverlayDependencies.playerTracks.textTracks()

    /**
     * The view model is created on the first read of viewModel and reused afterwards, with the
     * i18n passed to the constructor.
     */
    private val lazyViewModel = lazy { createViewModel(i18n) }

    /**
     * The view model gets closeOverlayAction as its close callback, so closing from inside the
     * overlay also reports the CloseLanguage interaction.
     */
    private fun createViewModel(i18n: I18N) =
        LanguageOverlayViewModelImpl(
            i18n,
            languageOverlayDependencies,
            audioTracks,
            textTracks,
            ::closeOverlayAction,
            overlayActions::openClosedCaptionsStylingModal
        )

    private fun closeIfLanguagePanelOpen() {
        // Promise.from takes a single panel value rather than keeping a subscription, so each
        // fullscreen or picture-in-picture change checks the panel once.
        Promise.from(currentlyOpenedPanel).onSuccess { panel ->
            handleOpenedPanel(panel)
        }
    }

    private fun handleOpenedPanel(currentlyOpenedPanel: JasperPanel) {
        if (currentlyOpenedPanel == JasperPanel.LANGUAGE)
            closeOverlayAction()
    }

    private fun closeOverlayAction() {
        overlayActions.closeLanguagePanel()
        languageOverlayDependencies.onUserInteraction(JasperUserInteraction.CloseLanguage)
    }

    private fun subscribeToFullscreen(cancellableManager: CancellableManager) {
        // Exiting fullscreen closes the panel only when fullscreen is enabled in the configuration
        // and the platform is not web; otherwise there is no subscription at all.
        if (configuration.playerConfiguration.isFullscreenEnabled() && languageOverlayDependencies.platformInformation.platform != JasperPlatform.WEB) {
            languageOverlayDependencies.isFullscreen.subscribe(cancellableManager) { isFullscreen ->
                onFullscreenChanged(isFullscreen)
            }
        }
    }

    private fun onFullscreenChanged(isFullscreen: Boolean) {
        // Only a false value (leaving fullscreen) triggers a close; entering fullscreen does
        // nothing.
        if (!isFullscreen) {
            closeIfLanguagePanelOpen()
        }
    }

    private fun subscribeToPictureInPicture(cancellableManager: CancellableManager) {
        // Picture-in-picture changes are observed only when the configuration enables
        // picture-in-picture.
        if (configuration.playerConfiguration.isPictureInPictureEnabled()) {
            languageOverlayDependencies.isPictureInPictureActive.subscribe(cancellableManager) { isPictureInPictureActive ->
                onPictureInPictureChanged(isPictureInPictureActive)
            }
        }
    }

    private fun onPictureInPictureChanged(isPictureInPictureActive: Boolean) {
        if (isPictureInPictureActive) {
            closeIfLanguagePanelOpen()
        }
    }

    override val viewModel: JasperLanguageOverlayViewModel
        get() = lazyViewModel.value

    /**
     * Both subscriptions are bound to the given cancellableManager, so they stop when it is
     * cancelled.
     */
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        subscribeToFullscreen(cancellableManager)
        subscribeToPictureInPicture(cancellableManager)
    }
}
