/*
 * Builds a debug overlay list row that pairs a fixed caption with a copy button for an encoded
 * instance snapshot. The caption and button text are set once when the object is built. The
 * snapshot publisher is read only when the button is tapped. A tap turns that publisher into a
 * promise, copies the resolved value to the clipboard and, only after the copy succeeds, shows a
 * short semi-transparent toast at the top.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastUseCase
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher
import unnamed.JasperToastAutoHide
import unnamed.JasperToastBackground
import unnamed.JasperToastPosition
import unnamed.JasperToastTextAlignment

internal class JasperCopyInstanceSnapshotButtonViewModelImpl(
    i18N: I18N,
    label: String,
    encodedInstanceSnapshot: Publisher<String>,
    clipboardUseCase: JasperClipboardUseCase,
    toastUseCase: JasperToastUseCase
) : MutableListItemViewModel(), JasperDebugButtonViewModel {

    /**
     * The caption never changes, so the plain string is wrapped with just into a one-value
     * publisher.
     */
    override val label: LabelViewModel = label {
        text = just(label)
    }

    override val button: MutableButtonViewModel = button {
        text = just(i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL))
        // One action is emitted for the life of the button, and each tap builds a new promise, so
        // a later tap copies whatever the publisher yields at that time.
        action = just(
            ViewModelAction {
                Promise.from(encodedInstanceSnapshot)
                    .onSuccess {
                        // If the promise or the clipboard write fails, its onSuccess block does
                        // not run, so no toast appears and no error is shown to the user.
                        clipboardUseCase.copyToClipboard(it).onSuccess {
                            toastUseCase.displayToast(
                                JasperToast.Value(
                                    message = i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_INSTANCE_SNAPSHOT_COPIED_LABEL),
                                    autoHide = JasperToastAutoHide.Enabled(manual = false),
                                    position = JasperToastPosition.TOP,
                                    textAlignment = JasperToastTextAlignment.LEFT,
                                    backgroundOpacity = JasperToastBackground.SEMI_TRANSPARENT
                                )
                            )
                        }
                    }
            }
        )
    }
}
