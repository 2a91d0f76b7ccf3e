/*
 * Builds the view model for a toast overlay from one stream of toast values. Each property maps
 * that same publisher, so every new toast value updates the message, the close button's visibility
 * and the layout settings together. The close button's accessibility label, images and action are
 * constant publishers set once at construction. Tapping the button runs the supplied closeAction
 * callback.
 */
package ca.zenvazo.jasper.viewmodels.player.toast.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.toast.JasperToastOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment

class JasperToastOverlayViewModelImpl(
        i18n: I18N,
        toast: Publisher<JasperToast.Value>,
        closeAction: () -> Unit
) : MutableViewModel(),
        JasperToastOverlayViewModel {

    override val message: LabelViewModel = label {
        text = toast.map { it.message }
    }

    override val closeButton: ButtonViewModel = button {
        // The close button is hidden only when auto-hide is enabled and asks for it
        hidden = toast.map { (it.autoHide as? JasperToastAutoHide.Enabled)?.hideCloseButton == true }
        // The translation is looked up once, so it does not change per toast.
        accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_TOAST_BUTTON).just()
        // Normal and highlighted images for the button's pressed states.
        imageResource = StateSelector<JasperImageResource>(
                JasperImageResource.CLOSE_BUTTON,
                JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
        ).just()
        // The action reads no toast value, so it is the same for every toast.
        action = ViewModelAction { closeAction() }.just()
    }

    /**
     * These four streams pass settings through unchanged and emit each time toast emits.
     */
    override val autoHide: Publisher<JasperToastAutoHide> = toast.map { it.autoHide }
    override val position: Publisher<JasperToastPosition> = toast.map { it.position }
    override val textAlignment: Publisher<JasperToastTextAlignment> = toast.map { it.textAlignment }
    override val backgroundOpacity: Publisher<JasperToastBackground> = toast.map { it.backgroundOpacity }
}
