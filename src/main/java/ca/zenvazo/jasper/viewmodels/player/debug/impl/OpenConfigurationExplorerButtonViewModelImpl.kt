/*
 * A debug overlay row that pairs a label, taken from the given publisher, with an open button.
 * Tapping the button asks ConfigurationExplorerUseCase to navigate to the backend configuration.
 * The label and button builders call companion functions with `this`, so the setup keeps no state
 * of its own. A failed navigation shows a toast that includes the error message.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.configexplorer.ConfigurationExplorerUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment
import ca.zenvazo.jasper.toast.ToastUseCase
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
internal class OpenConfigurationExplorerButtonViewModelImpl(
    i18N: I18N,
    label: Publisher<String>,
    configurationExplorerUseCase: ConfigurationExplorerUseCase,
    toastUseCase: ToastUseCase,
    backendConfiguration: JasperBackendConfiguration,
) : MutableListItemViewModel(), JasperDebugButtonViewModel {

    companion object {
        /**
         * The label follows the publisher directly, so each string it emits replaces the label
         * text.
         */
        private fun configureLabel(publisher: Publisher<String>, label: MutableLabelViewModel) {
            label.text = publisher
        }

        private fun configureButton(
            n: I18N,
            ceuc: ConfigurationExplorerUseCase,
            configuration: JasperBackendConfiguration,
            tuc: ToastUseCase,
            button: MutableButtonViewModel,
        ) {
            // The translation is read once when the button is built and wrapped in just, so the
            // button text is fixed after that.
            button.text = just(n.get(JasperKWordTranslation.DEBUG_OVERLAY_OPEN_LABEL))
            button.action = just(
                ViewModelAction {
                    navigateToConfiguration(ceuc, configuration, tuc, n, it)
                },
            )
        }

        /**
         * The last parameter receives the action's argument and is ignored.
         */
        private fun navigateToConfiguration(
            ceuc: ConfigurationExplorerUseCase,
            configuration: JasperBackendConfiguration,
            tuc: ToastUseCase,
            n: I18N,
            @Suppress("UNUSED_PARAMETER") unused: Any?,
        ) {
            // Only the error path is handled. The message goes through toString, so an error with
            // no message shows the text "null". The toast does not hide by itself, sits at the
            // bottom with left-aligned text, and has an opaque background.
            ceuc.navigateTo(configuration).onError { error ->
                tuc.displayToast(
                    JasperToast.Value(
                        n.t(JasperKWordTranslation.DEBUG_OVERLAY_BROWSER_ERROR, "message" to error.message.toString()),
                        JasperToastAutoHide.Disabled,
                        JasperToastPosition.BOTTOM,
                        JasperToastTextAlignment.LEFT,
                        JasperToastBackground.OPAQUE,
                    ),
                )
            }
        }
    }

    override val label: LabelViewModel = label { configureLabel(label, this) }
    /**
     * The button is built after the label, and each builder configures only the view model it
     * receives.
     */
    override val button: MutableButtonViewModel = button { configureButton(i18N, configurationExplorerUseCase, backendConfiguration, toastUseCase, this) }
}
