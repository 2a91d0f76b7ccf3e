/*
 * Configures the language panel button when invoked. It sets a fixed label and images, an expanded
 * flag that is true while the language panel is open, a constant tap action that toggles that
 * panel, and a hidden flag combined from scrubbing, language count and floating. The shared
 * panelState publisher feeds both the expanded flag and the action. The accessibility element flag
 * is derived from hidden, so hidden has to be set first.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutablePanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class LanguageButtonBinder(
    private val i18n: I18N,
    private val panelState: Publisher<JasperPanel>,
    private val viewModel: JasperControlOverlayViewModelImpl,
    private val elementPublisher: Publisher<*>,
    private val actions: JasperOverlayActions,
    private val forceHidden: Boolean
) : (MutablePanelButtonViewModel) -> Unit {
    override fun invoke(bar: MutablePanelButtonViewModel) {
        configureLanguageButton(bar)
    }

    private fun configureLanguageButton(panelButton: MutablePanelButtonViewModel) {
        panelButton.accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_LANGUAGE_BUTTON))
        // Any panel other than LANGUAGE, including other open panels, reads as collapsed.
        panelButton.accessibilityExpanded = panelState.map(LanguagePanelCheck)
        panelButton.imageResource = just(
            StateSelector(
                JasperImageResource.LANGUAGE_BUTTON,
                JasperImageResource.LANGUAGE_BUTTON_HIGHLIGHTED
            )
        )

        // The action object never changes; panel state is read only when it runs.
        panelButton.action = just(ViewModelAction(LanguageActionSubscriber(panelState, actions, viewModel)))

        val showWhen = viewModel.isUserScrubbing.safeCombine(viewModel.hasMultipleLanguages, viewModel.player.isFloating)
        // forceHidden passes through unchanged and affects only the single-language case.
        panelButton.hidden = showWhen.map(HiddenStateCombiner(forceHidden))

        panelButton.accessibilityElement = elementPublisher.isAccessibilityElement(panelButton.hidden)
    }
}
