/*
 * Wires the cast button's properties to player and cast streams when invoked on a
 * MutableButtonViewModel. Visibility comes from the scrubbing flag through CastAvailabilityMapper,
 * selection from the connected flag, and the tap action from the connected flag combined with the
 * connection state through CastActionMapper. The accessibility element flag is derived from the
 * hidden publisher, so hidden must be assigned before it.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import org.reactivestreams.Publisher

internal class CastButtonConfig(
    private val i18n: I18N,
    private val viewModel: JasperControlOverlayViewModelImpl,
    private val accessibilityElementPublisher: Publisher<*>
) : (MutableButtonViewModel) -> Unit {
    override fun invoke(button: MutableButtonViewModel) {
        configureCastButton(button)
    }

    private fun configureCastButton(button: MutableButtonViewModel) {
        button.accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CHROMECAST_BUTTON))

        // switchMap drops the availability stream whenever scrubbing changes, so hidden follows
        // only the latest scrubbing value.
        val showWhen = viewModel.isUserScrubbing.switchMap(CastAvailabilityMapper(viewModel))

        // Hidden values are delivered on the UI thread queue.
        button.hidden = showWhen.observeOn(UIThreadDispatchQueue())
        button.imageResource = just(
            StateSelector(
                JasperImageResource.CAST_BUTTON,
                null,
                JasperImageResource.CAST_BUTTON_HIGHLIGHTED
            )
        )
        button.selected = viewModel.isCastConnected

        // A new action is emitted on every change of either input, so each tap uses the latest
        // pair.
        button.action = viewModel.isCastConnected.safeCombine(viewModel.castRemoteUseCase.castConnectionState)
            .map(CastActionMapper(viewModel))
        // Reads button.hidden, which must already be set above.
        button.accessibilityElement = accessibilityElementPublisher.isAccessibilityElement(button.hidden)
    }
}
