/*
 * Builds the fullscreen toggle button. Its image follows the player's fullscreen flag, and each
 * tap asks the action delegate to toggle fullscreen. Whether the button can ever appear is decided
 * once, at construction, from the player configuration. After that, its hidden state follows the
 * scrubbing and floating streams, is delivered on the UI dispatch queue and also feeds the
 * accessibility flag.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class FullScreenButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {

    override var accessibilityLabel: Publisher<String> =
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON).just()
    /**
     * Shows the exit icons while in fullscreen and the enter icons otherwise, each with its
     * highlighted variant as the second state.
     */
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        korePlayerProperties.isFullscreen.map {
            if (it) {
                StateSelector<TrikotImageResource>(JasperImageResource.EXIT_FULLSCREEN, JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED)
            } else {
                StateSelector<TrikotImageResource>(JasperImageResource.ENTER_FULLSCREEN, JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED)
            }
        }
    override var action: Publisher<ViewModelAction> =
        ViewModelAction { toggleFullscreenAction(actionDelegate, it) }.just()
    /**
     * The configuration is read only here, so a later change to isFullscreenEnabled does not
     * re-evaluate this branch. When fullscreen is enabled, the button is hidden if either input is
     * true: scrubbing false and floating true gives true, while both false gives false. When
     * fullscreen is disabled, the button is always hidden.
     */
    override var hidden: Publisher<Boolean> = (if (korePlayerProperties.configuration.playerConfiguration.isFullscreenEnabled()) {
        hideControlsWhileScrubbing.safeCombine(korePlayerProperties.isFloating)
            .map { it.first || it.second }
    } else {
        true.just()
    }).observeOn(UIThreadDispatchQueue())

    /**
     * Built from hidden, so hidden must stay initialized above this line.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)

    private fun toggleFullscreenAction(
        delegate: JasperControlActionDelegate,
        o: Any?
    ) {
        delegate.onToggleFullscreen()
    }
}
