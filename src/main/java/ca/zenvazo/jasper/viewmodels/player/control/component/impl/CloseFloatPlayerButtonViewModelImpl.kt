/*
 * Backs the button that closes the floating player. When floating is enabled in the player
 * properties, its visibility follows the floating state. Accessibility is derived from that
 * visibility plus an external flag, and a tap is forwarded to the action delegate.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class CloseFloatPlayerButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate,
) : MutableButtonViewModel() {
    companion object {
        /**
         * The tap argument p is ignored; the delegate does the closing.
         */
        private fun closeFloatPlayerAction(actionDelegate: JasperControlActionDelegate, @Suppress("UNUSED_PARAMETER") p: Any?) {
            actionDelegate.onTapCloseFloatPlayerButton()
        }
    }

    /**
     * With floating enabled, the button is hidden whenever isFloating emits false and shown when
     * it emits true. With floating disabled it is always hidden, and isFloating is never read.
     */
    override var hidden: Publisher<Boolean> = if (korePlayerProperties.isFloatingEnabled) korePlayerProperties.isFloating.reverse() else true.just()
    override var isAccessibilityElement: Publisher<Boolean> = shouldBeAccessible.isAccessibilityElement(hidden)
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        StateSelector<TrikotImageResource>(JasperImageResource.CLOSE_BUTTON, selected = JasperImageResource.CLOSE_BUTTON).just()
    override var accessibilityLabel: Publisher<String> = i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_FLOAT_PLAYER_BUTTON).just()
    override var action: Publisher<ViewModelAction> = ViewModelAction { p -> closeFloatPlayerAction(actionDelegate, p) }.just()
}
