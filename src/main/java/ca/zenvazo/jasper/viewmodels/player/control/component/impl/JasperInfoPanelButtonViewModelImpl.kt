/*
 * Builds the info-panel button's reactive properties from the constructor's streams, a fixed
 * translation and a fixed image pair. The expanded state follows whether the info panel is the
 * open one, and a tap is forwarded to the action delegate. Visibility combines the overlay flag,
 * scrubbing and fullscreen, and accessibility is then derived from that visibility.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

import org.reactivestreams.Publisher

internal class JasperInfoPanelButtonViewModelImpl(
    i18n: I18N,
    platform: JasperPlatform,
    isInfoOverlayEnabled: Boolean,
    isFullscreen: Publisher<Boolean>,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel(),
    JasperPanelButtonViewModel {

    override var accessibilityLabel: Publisher<String> = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SHOW_INFO_BUTTON)
        .just()

    /**
     * Expanded is true only while the opened panel equals INFO; any other panel gives false.
     */
    override var accessibilityExpanded: Publisher<Boolean?> = currentlyOpenedPanel.map { it == JasperPanel.INFO }

    override var imageResource: Publisher<StateSelector<TrikotImageResource>?> =
        StateSelector(JasperImageResource.INFO_BUTTON, JasperImageResource.INFO_BUTTON_HIGHLIGHTED)
            .just()

    override var action: Publisher<ViewModelAction?> = ViewModelAction {
        actionDelegate.onTapInfoButton()
    }.just()

    /**
     * With the info overlay disabled, the button stays hidden whatever the other streams emit.
     */
    override var hidden: Publisher<Boolean?> = if (isInfoOverlayEnabled) {
        // switchMap drops the fullscreen subscription while scrubbing, so scrubbing always hides
        // the button and fullscreen changes are ignored until scrubbing ends.
        hideControlsWhileScrubbing.switchMap {
            if (it) {
                true.just()
            } else {
                // Outside scrubbing, hidden is true only when isWeb(false) is false and the player
                // is not fullscreen; a non-web windowed player hides the button, while web or
                // fullscreen shows it.
                isFullscreen.map { fullscreen -> !platform.isWeb(false) && !fullscreen }
            }
        }
    } else {
        true.just()
    }

    // Declared after hidden, which it depends on
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)
}
