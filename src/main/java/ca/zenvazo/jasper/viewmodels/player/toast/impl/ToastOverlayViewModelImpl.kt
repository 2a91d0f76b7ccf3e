/*
 * Turns a stream of toast values into the overlay's view model. Every exposed property is mapped
 * from the same toast publisher, so a new toast updates the message, close button visibility and
 * display settings together. The close button's fixed parts are wrapped with just() as
 * single-value streams.
 */
package ca.zenvazo.jasper.viewmodels.player.toast.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.toast.JasperToastOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

internal class ToastOverlayViewModelImpl(i18n: I18N, toast: Publisher<JasperToast.Value>, closeAction: () -> Unit) : MutableViewModel(), JasperToastOverlayViewModel {
    override val message: LabelViewModel = label {
        configureMessage(toast)
    }

    override val closeButton: ButtonViewModel = button {
        configureCloseButton(toast, i18n, closeAction)
    }

    override val autoHide = toast.map { it.autoHide }
    override val position = toast.map { it.position }
    override val textAlignment = toast.map { it.textAlignment }
    override val backgroundOpacity = toast.map { it.backgroundOpacity }

    private fun MutableLabelViewModel.configureMessage(message: Publisher<JasperToast.Value>) {
        text = message.map { it.message }
    }

    private fun MutableButtonViewModel.configureCloseButton(toast: Publisher<JasperToast.Value>, i18n: I18N, closeAction: () -> Unit) {
        // The button is hidden only when auto-hide is Enabled with hideCloseButton set. Enabled
        // with hideCloseButton false, or any other auto-hide value, keeps it visible.
        hidden = toast.map {
            it.autoHide is JasperToastAutoHide.Enabled &&
                (it.autoHide as JasperToastAutoHide.Enabled).hideCloseButton
        }
        // The label is looked up once, when the button is configured, so later locale changes do
        // not update it.
        accessibilityLabel = i18n[JasperKWordTranslation.ACCESSIBILITY_CLOSE_TOAST_BUTTON].just()
        imageResource = StateSelector(
            JasperImageResource.CLOSE_BUTTON,
            JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
        ).just()
        // Runs the closeAction passed in. ToastOverlayComponentImpl passes its clearToast, so
        // tapping close asks the use case to clear the toast.
        action = ViewModelAction { closeAction() }.just()
    }
}
