/*
 * Configures the AirPlay button of the player control overlay when invoked with a mutable button.
 * It binds the label, visibility, accessibility, image, selection and click action as reactive
 * properties. Visibility starts from the view model's scrubbing stream and goes through
 * AirplayVisibilityMapper. Selection follows whether the player is streaming over AirPlay.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class AirplayButtonConfigurator(
    private val i18n: I18N,
    private val viewModel: JasperControlOverlayViewModelImpl,
    private val isAccessibilityEnabled: Publisher<*>
) : (MutableButtonViewModel) -> Unit {
    override fun invoke(button: MutableButtonViewModel) {
        button.updateAirplayButton()
    }

    private fun MutableButtonViewModel.updateAirplayButton() {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_AIRPLAY_BUTTON))
        // Each scrubbing change switches to a new inner stream. distinctUntilChanged drops
        // repeated equal values so the view is not updated for nothing, and observeOn delivers the
        // results on the UI thread.
        hidden = viewModel.isUserScrubbing.switchMap(AirplayVisibilityMapper(viewModel)).distinctUntilChanged().observeOn(UIThreadDispatchQueue())
        accessibilityElement = isAccessibilityEnabled.isAccessibilityElement(hidden)
        // The second StateSelector slot is null, so only the first and third slots have images.
        imageResource = just(StateSelector(JasperImageResource.AIRPLAY_BUTTON, null, JasperImageResource.AIRPLAY_BUTTON_ACTIVE))
        selected = viewModel.player.isAirplayStreaming
        action = just(ViewModelAction(AirplayClickHandler(viewModel)))
    }
}
