/*
 * Configures the back button with a translated label, normal and highlighted images, and a
 * BackClickHandler action. Whether it can be shown depends on the player configuration.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class BackButtonConfigurator(
    private val i18n: I18N,
    private val viewModel: JasperControlOverlayViewModelImpl,
    private val isAccessibilityEnabled: Publisher<*>
) : (MutableButtonViewModel) -> Unit {
    override fun invoke(button: MutableButtonViewModel) {
        button.updateBackButton()
    }

    private fun MutableButtonViewModel.updateBackButton() {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON))
        imageResource = just(StateSelector(JasperImageResource.BACK_BUTTON, JasperImageResource.BACK_BUTTON_HIGHLIGHTED))
        action = just(ViewModelAction(BackClickHandler(viewModel)))

        // The config flag is read once, when the button is configured. If it is off, the button
        // stays hidden for good. If it is on, the button hides only while the user scrubs.
        hidden = if (viewModel.playerConfiguration.isBackArrowEnabled) {
            viewModel.isUserScrubbing
        } else {
            just(true)
        }

        // This line must come after the hidden assignment because it reads the hidden publisher
        // chosen just above. If it ran earlier, it would use the button's previous value.
        accessibilityElement = isAccessibilityEnabled.isAccessibilityElement(hidden)
    }
}
