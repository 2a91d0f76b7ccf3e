/*
 * Describes what a toast overlay view shows: a message label, a close button, and streams for the
 * auto-hide, position, text alignment and background settings that the view observes.
 */
package ca.zenvazo.jasper.viewmodels.player.toast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperToastOverlayViewModel : ViewModel {
    val message: LabelViewModel
    val closeButton: ButtonViewModel
    /**
     * The implementation maps these four streams from the current toast, so each new toast emits
     * one value on each.
     */
    val autoHide: Publisher<JasperToastAutoHide>
    val position: Publisher<JasperToastPosition>
    val textAlignment: Publisher<JasperToastTextAlignment>
    val backgroundOpacity: Publisher<JasperToastBackground>
}
