/*
 * A debug overlay row that pairs a label, taken from the given publisher, with a button that runs
 * a supplied callback. The button text comes from a translation key, which defaults to the view
 * label. The row's own action reuses the button's action stream, so tapping either one calls the
 * same callback.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class OpenInfoModalButtonViewModelImpl(
    i18N: I18N,
    label: Publisher<String>,
    openButtonLabel: JasperKWordTranslation = JasperKWordTranslation.DEBUG_OVERLAY_VIEW_LABEL,
    onClick: () -> Unit,
) : MutableListItemViewModel(), JasperDebugButtonViewModel {

    companion object {
        private fun configureLabel(publisher: Publisher<String>, label: MutableLabelViewModel) {
            label.text = publisher
        }

        private fun configureButton(
            n: I18N,
            translation: JasperKWordTranslation,
            function: () -> Unit,
            button: MutableButtonViewModel,
        ) {
            // The translation is read once during construction, so the text does not follow later
            // language changes.
            button.text = just(n.get(translation))
            button.action = just(
                ViewModelAction {
                    invokeOnClick(function, it)
                },
            )
        }

        /**
         * The action's argument is passed in and ignored, so the callback takes no parameters.
         */
        private fun invokeOnClick(
            function: () -> Unit,
            @Suppress("UNUSED_PARAMETER") it: Any?,
        ) {
            function()
        }
    }

    override val label: LabelViewModel = label { configureLabel(label, this) }
    override val button: MutableButtonViewModel = button { configureButton(i18N, openButtonLabel, onClick, this) }
    /**
     * The publisher is copied from button.action during initialisation. If button.action is
     * reassigned later, this action does not change.
     */
    override var action: Publisher<ViewModelAction> = button.action
}
