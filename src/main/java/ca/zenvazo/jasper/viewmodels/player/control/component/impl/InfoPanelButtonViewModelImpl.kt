/*
 * Builds the info panel button, a panel button that opens the info overlay through the action
 * delegate and reports itself as expanded while the INFO panel is open. Its visibility is decided
 * in layers: first the info overlay configuration flag, then the scrubbing flag, then the platform
 * and fullscreen state. A shared fullscreen stream is reused each time the scrubbing flag changes,
 * and hidden also drives the accessibility flag.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isInfoOverlayEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutablePanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class InfoPanelButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    actionDelegate: JasperControlActionDelegate
) : MutablePanelButtonViewModel("infoPanelButton") {

    /**
     * Shared so that each switchMap re-subscription in infoOverlayHidden attaches to one upstream
     * fullscreen subscription instead of opening a new one.
     */
    private val isFullscreenPublisher = korePlayerProperties.isFullscreen.shared()

    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        StateSelector<TrikotImageResource>(JasperImageResource.INFO_BUTTON, JasperImageResource.INFO_BUTTON_HIGHLIGHTED)
            .just()
    override var action: Publisher<ViewModelAction> =
        ViewModelAction { tapInfoAction(actionDelegate, it) }.just()
    /**
     * The configuration is checked once at construction; with the info overlay disabled, the
     * button stays hidden whatever the other inputs do.
     */
    override var hidden: Publisher<Boolean> =
        if (korePlayerProperties.configuration.playerConfiguration.isInfoOverlayEnabled()) {
            hideControlsWhileScrubbing.switchMap { infoOverlayHidden(korePlayerProperties, it) }
        } else {
            true.just()
        }
    override var accessibilityLabel: Publisher<String> =
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_SHOW_INFO_BUTTON)
            .just()
    /**
     * True only when the open panel is JasperPanel.INFO; any other panel reports the button as
     * collapsed.
     */
    override var accessibilityExpanded: Publisher<Boolean> =
        currentlyOpenedPanel.map { it.isInfoPanelOpen() }
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)

    private fun JasperPanel.isInfoPanelOpen(): Boolean =
        this == JasperPanel.INFO

    private fun tapInfoAction(
        delegate: JasperControlActionDelegate,
        o: Any?
    ) {
        delegate.onTapInfoButton()
    }

    /**
     * While controls are hidden for scrubbing, the button is hidden outright. Otherwise the
     * fullscreen stream decides, and switchMap stops following that stream as soon as scrubbing
     * hides the controls again.
     */
    private fun infoOverlayHidden(
        korePlayerProperties: KorePlayerProperties,
        isPlayerControlsHidden: Boolean
    ): Publisher<Boolean> =
        if (isPlayerControlsHidden) {
            true.just()
        } else {
            isFullscreenPublisher.map { shouldHideInfoButton(korePlayerProperties, it) }
        }

    /**
     * On web platforms the button stays visible in both modes; elsewhere it shows only in
     * fullscreen. Example: on a non-web platform outside fullscreen, !false gives true, so the
     * button is hidden.
     */
    private fun shouldHideInfoButton(
        korePlayerProperties: KorePlayerProperties,
        isFullscreen: Boolean
    ) = if (korePlayerProperties.platformInformation.platform.isWeb(false)) {
        false
    } else {
        !isFullscreen
    }
}
