/*
 * Builds one debug-overlay list row that pairs a caller-supplied label stream with a translated
 * "open" button. Pressing the button asks the configuration explorer use case to navigate to the
 * given player configuration. If that navigation reports an error, the error's message is shown
 * through the toast use case. The constructor arguments are captured by the button's action and
 * read again on every press.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.configexplorer.JasperConfigurationExplorerUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerConfiguration
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastUseCase
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment

class JasperOpenConfigurationExplorerButtonViewModelImpl(
    i18N: I18N,
    label: Publisher<String>,
    configurationExplorerUseCase: JasperConfigurationExplorerUseCase,
    toastUseCase: JasperToastUseCase,
    playerConfiguration: JasperPlayerConfiguration
) : MutableListItemViewModel(),
    JasperDebugButtonViewModel {

    /**
     * The label text is the caller's publisher, used as is, so the row's title follows whatever
     * that stream emits.
     */
    override val label: LabelViewModel = label {
        text = label
    }

    override val button: MutableButtonViewModel = button {
        // The button text is translated once at construction and wrapped with just(), so it does
        // not follow later language changes.
        text = i18N[JasperKWordTranslation.DEBUG_OVERLAY_OPEN_LABEL].just()
        action = ViewModelAction {
            // The error callback runs only when navigation fails, and the error's message fills
            // the translation's "message" placeholder.
            configurationExplorerUseCase.navigateTo(playerConfiguration).onError { error ->
                // Shows the failure message in a persistent toast
                toastUseCase.displayToast(
                    JasperToast.Value(
                        i18N.t(
                            JasperKWordTranslation.DEBUG_OVERLAY_BROWSER_ERROR,
                            "message" to error.message.toString()
                        ),
                        JasperToastAutoHide.Disabled,
                        JasperToastPosition.BOTTOM,
                        JasperToastTextAlignment.LEFT,
                        JasperToastBackground.OPAQUE
                    )
                )
            }
        }.just()
    }
}
