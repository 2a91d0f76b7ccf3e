/*
 * Configures the cast remote's language button from the view model's streams. Its label and image
 * are fixed values. Whether it is enabled, whether it is hidden, and what it does on tap all come
 * from the view model passed in, so this setup must run on a button that belongs to that view
 * model.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

internal class LanguageButtonSetup(
    private val i18n: I18N,
    private val viewModel: JasperCastRemoteViewModelImpl,
) : (MutableButtonViewModel) -> Unit {
    override fun invoke(button: MutableButtonViewModel) {
        // The label is read from i18n once, when the button is configured, so a later language
        // change does not update it.
        button.accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_LANGUAGE_BUTTON))
        button.imageResource = just(
            StateSelector(
                JasperImageResource.LANGUAGE_BUTTON,
                JasperImageResource.LANGUAGE_BUTTON_HIGHLIGHTED,
                disabled = JasperImageResource.LANGUAGE_BUTTON_DISABLED,
            ),
        )
        // The button is disabled while the cast session is loading and enabled again once loading
        // ends.
        button.enabled = viewModel.castSessionLoading.reverse()
        // Hidden is recomputed whenever any of the three streams changes, and NoPanelVisibleCheck
        // maps their latest values to a boolean.
        button.hidden = viewModel.hasMultipleLanguages.safeCombine(
            viewModel.adSessionActive,
            viewModel.playerState,
        ).map(NoPanelVisibleCheck)
        button.action = just(ViewModelAction(LanguagePanelOpener(viewModel)))
    }
}
