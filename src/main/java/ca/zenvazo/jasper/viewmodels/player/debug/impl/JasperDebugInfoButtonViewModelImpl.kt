/*
 * Builds a debug overlay list row whose caption and copied text both come from publishers, with a
 * copy button whose text defaults to the copy label. Each value the info publisher emits is mapped
 * into a fresh button action holding that text. A tap copies the most recently emitted value, then
 * shows a short toast once the clipboard write succeeds.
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
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher
import unnamed.JasperToastAutoHide
import unnamed.JasperToastBackground
import unnamed.JasperToastPosition
import unnamed.JasperToastTextAlignment

internal class JasperDebugInfoButtonViewModelImpl(
    i18N: I18N,
    label: Publisher<String>,
    infoText: Publisher<String>,
    clipboardUseCase: JasperClipboardUseCase,
    toastUseCase: JasperToastUseCase,
    buttonLabel: JasperKWordTranslation = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL
) : MutableListItemViewModel(), JasperDebugButtonViewModel {
    override val label: LabelViewModel = label {
        text = label
    }

    override val button: MutableButtonViewModel = button {
        text = just(i18N.get(buttonLabel))
        // The text is captured when it is emitted, not when the button is tapped. Until the info
        // publisher emits, the button has no action, and each new emission replaces the previous
        // action.
        action = infoText.map { text ->
            ViewModelAction {
                clipboardUseCase.copyToClipboard(text)
                    .onSuccess {
                        toastUseCase.displayToast(
                            JasperToast.Value(
                                message = i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_COPIED_LABEL),
                                autoHide = JasperToastAutoHide.Enabled(manual = false),
                                position = JasperToastPosition.TOP,
                                textAlignment = JasperToastTextAlignment.LEFT,
                                backgroundOpacity = JasperToastBackground.SEMI_TRANSPARENT
                            )
                        )
                    }
            }
        }
    }
}
