/*
 * Builds the info overlay's view model and closes the info panel when the player leaves fullscreen
 * or enters picture in picture. Both flags are subscribed on first presentation. A relevant change
 * looks up the currently opened panel and closes it only if it is INFO, using the same close
 * routine as the close button.
 */
package ca.zenvazo.jasper.viewmodels.player.info.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.api.config.models.isPictureInPictureEnabled
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class InfoOverlayComponentImpl(
    i18n: I18N,
    private val configuration: JasperConfigurationProvider,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isInvalidSeasonTrimEnabled: Boolean,
    private val isFullscreen: Publisher<Boolean>,
    private val isPictureInPictureActive: Publisher<Boolean>,
    private val platform: JasperPlatform,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val overlayActions: JasperOverlayActions,
    private val onUserInteraction: (JasperUserInteraction) -> Unit,
    brandImageFlowProvider: JasperImageFlowProvider
) : JasperInfoOverlayComponent {
    /**
     * The season-trim flag is fixed at construction, so just wraps it into a publisher of that
     * single value. Passing closeOverlayAction means the close button both closes the panel and
     * reports the interaction.
     */
    override val viewModel: JasperInfoOverlayViewModel = InfoOverlayViewModelImpl(
        i18n = i18n,
        platform = platform,
        metadata = contentMetadata,
        brandImageFlowProvider = brandImageFlowProvider,
        isInvalidSeasonTrimEnabled = just(isInvalidSeasonTrimEnabled),
        closeAction = ::closeOverlayAction
    )

    // Takes the currently opened panel once and closes it if it is the info panel
    private fun observeOpenedPanel() {
        Promise.from(currentlyOpenedPanel)
            .onSuccess(::closeInfoIfOpened)
    }

    private fun closeInfoIfOpened(currentlyOpenedPanel: JasperPanel) {
        if (currentlyOpenedPanel == JasperPanel.INFO) {
            closeOverlayAction()
        }
    }

    /**
     * Closes the panel first, then reports CloseInfoPanel. The close button and the automatic
     * closes below share this one path.
     */
    private fun closeOverlayAction() {
        overlayActions.closeInfoPanel()
        onUserInteraction.invoke(JasperUserInteraction.CloseInfoPanel)
    }

    private fun subscribeFullscreen(cancellableManager: CancellableManager) {
        // Fullscreen changes are ignored when fullscreen is disabled in the player configuration
        // or when the platform is WEB. The subscription is tied to the given cancellable manager.
        if (configuration.playerConfiguration.isFullscreenEnabled && platform != JasperPlatform.WEB) {
            isFullscreen.subscribe(
                cancellableManager,
                ::onFullscreenChanged
            )
        }
    }

    private fun onFullscreenChanged(isFullscreen: Boolean) {
        // Only leaving fullscreen triggers a panel check. For example, emissions of true and then
        // false check the panel only on false.
        if (!isFullscreen) {
            observeOpenedPanel()
        }
    }

    private fun subscribePictureInPicture(cancellableManager: CancellableManager) {
        if (configuration.playerConfiguration.isPictureInPictureEnabled) {
            isPictureInPictureActive.subscribe(
                cancellableManager,
                ::onPictureInPictureChanged
            )
        }
    }

    private fun onPictureInPictureChanged(isActive: Boolean) {
        // Mirrors the fullscreen case: only entering picture in picture (true) checks the panel.
        if (isActive) {
            observeOpenedPanel()
        }
    }

    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        subscribeFullscreen(cancellableManager)
        subscribePictureInPicture(cancellableManager)
    }
}
