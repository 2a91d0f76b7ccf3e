/*
 * Provides the end-of-playback restart button for a button list. Its image, white tint, label and
 * tap action are fixed single-value streams, and only visibility depends on the player. Visibility
 * combines the player state with the hidden flags of the watch-next strip and the up-next overlay,
 * and the accessibility flag is derived from that visibility.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutableButtonListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class RestartButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    isWatchNextStripHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonListItemViewModel() {

    companion object {
        /**
         * The action's argument is ignored, so every tap makes the same delegate call.
         */
        private fun tapRestart(delegate: JasperControlActionDelegate, it: Any?) {
            delegate.onTapRestartButton()
        }

        /**
         * The button shows only when the player has ENDED and at least one of the two overlays is
         * visible. For example, ENDED with the strip hidden and the overlay showing gives false ||
         * false, so the button shows. Any other player state hides it.
         */
        private fun computeHidden(it: Triple<JasperPlayerState, Boolean, Boolean>): Boolean {
            val playerState = it.first
            val isWatchNextStripHidden = it.second
            val isUpNextOverlayHidden = it.third

            return playerState != JasperPlayerState.ENDED || (isWatchNextStripHidden && isUpNextOverlayHidden)
        }
    }

    /**
     * Taken from hashCode once, at construction.
     */
    override var comparableId: String = hashCode().toString()
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        just(StateSelector(JasperImageResource.RESTART_BUTTON, JasperImageResource.RESTART_BUTTON_HIGHLIGHTED))
    override var tintColor: Publisher<StateSelector<Color>> =
        just(StateSelector(JasperColors.white, JasperColors.whiteHighlighted))
    override var action: Publisher<ViewModelAction> = just(ViewModelAction { tapRestart(actionDelegate, it) })
    override var accessibilityLabel: Publisher<String> =
        just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_RESTART_BUTTON))
    override var hidden: Publisher<Boolean> = korePlayerProperties.playerState.safeCombine(isWatchNextStripHidden, isUpNextOverlayHidden).map {
        computeHidden(it)
    }
    /**
     * Declared after hidden because it reads that stream during initialization.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)
}
