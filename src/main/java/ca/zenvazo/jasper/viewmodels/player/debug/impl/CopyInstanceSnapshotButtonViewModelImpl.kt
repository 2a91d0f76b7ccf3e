/*
 * Builds a debug list item whose button copies an encoded instance snapshot to the clipboard and
 * then confirms with a toast. The label shows a fixed caption, while the button's text is a
 * localized copy label. Each press resolves a promise from the snapshot publisher and hands the
 * result to the clipboard use case. Only after the copy succeeds does it display an auto-hiding,
 * left-aligned, semi-transparent toast at the top.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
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
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class CopyInstanceSnapshotButtonViewModelImpl(
    i18N: I18N,
    label: String,
    encodedInstanceSnapshot: Publisher<String>,
    clipboardUseCase: JasperClipboardUseCase,
    toastUseCase: ToastUseCase
) : MutableListItemViewModel(), JasperDebugButtonViewModel {
    /**
     * Inside this initializer, label names the constructor's String parameter, wrapped as a
     * single-value publisher.
     */
    override val label: LabelViewModel = label {
        text = label.just()
    }

    override val button: MutableButtonViewModel = button {
        text = i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL).just()
        action = ViewModelAction {
            // The promise is created inside the action, so the publisher is read when the button
            // is pressed, not when the item is built.
            Promise.from(encodedInstanceSnapshot).onSuccess { encoded ->
                clipboardUseCase.copyToClipboard(encoded).onSuccess {
                    toastUseCase.displayToast(
                        JasperToast.Value(
                            message = i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_INSTANCE_SNAPSHOT_COPIED_LABEL),
                            autoHide = JasperToastAutoHide.Enabled(),
                            position = JasperToastPosition.TOP,
                            textAlignment = JasperToastTextAlignment.LEFT,
                            backgroundOpacity = JasperToastBackground.SEMI_TRANSPARENT
                        )
                    )
                }
            }
        }.just()
    }
}
