/*
 * A debug list item that copies a piece of debug text when pressed. Pressing the button waits for
 * the current value of infoText. On TV platforms it also posts that text to the external
 * notification service. It then copies the text to the clipboard and shows a "copied" toast once
 * the copy succeeds. On TV the row's own action is the button's action, so selecting the row
 * itself triggers the copy.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.services.JasperExternalNotificationAttachment
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.utils.getCurrentOrNull
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class DebugInfoButtonViewModelImpl(
    i18N: I18N,
    label: Publisher<String>,
    infoText: Publisher<String>,
    clipboardUseCase: JasperClipboardUseCase,
    toastUseCase: ToastUseCase,
    buttonLabel: JasperKWordTranslation = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL,
    private val platform: JasperPlatform
) : MutableListItemViewModel(),
    JasperDebugButtonViewModel {

    override val label: LabelViewModel = label {
        configureLabel(label, this)
    }
    /**
     * Must stay declared before action: the action initializer reads button.action, and moving it
     * below would read an uninitialized button.
     */
    override val button = button {
        configureButton(
            i18N = i18N,
            translation = buttonLabel,
            infoText = infoText,
            viewModel = this@DebugInfoButtonViewModelImpl,
            label = label,
            clipboardUseCase = clipboardUseCase,
            toastUseCase = toastUseCase,
            model = this
        )
    }

    /**
     * On TV the focused row is what gets selected, so it reuses the copy action. Other platforms
     * keep the inherited item action and rely on the button alone.
     */
    override var action: Publisher<ViewModelAction> = run {
        if (platform.isTv) {
            button.action
        } else {
            super.action
        }
    }

    private fun configureButton(
        i18N: I18N,
        translation: JasperKWordTranslation,
        infoText: Publisher<String>,
        viewModel: DebugInfoButtonViewModelImpl,
        label: Publisher<String>,
        clipboardUseCase: JasperClipboardUseCase,
        toastUseCase: ToastUseCase,
        model: MutableButtonViewModel
    ) {
        model.text = just(i18N[translation])
        // The notification is sent before the clipboard copy and does not depend on it. The toast
        // appears only if copyToClipboard succeeds, so a failed copy shows nothing.
        model.action = just(
            ViewModelAction {
                Promise.from(infoText).onSuccess { text ->
                    viewModel.sendToExternalNotification(
                        label = label,
                        text = text
                    )
                    clipboardUseCase.copyToClipboard(
                        text = text
                    ).onSuccess {
                        toastUseCase.displayToast(
                            toast = JasperToast.Value(
                                message = i18N[JasperKWordTranslation.DEBUG_OVERLAY_COPIED_LABEL],
                                autoHide = JasperToastAutoHide.Enabled(hideCloseButton = false),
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

    private fun configureLabel(label: Publisher<String>, model: MutableLabelViewModel) {
        model.text = label
    }

    /**
     * Does nothing off TV, or when no external notification service is set up.
     */
    private fun sendToExternalNotification(
        label: Publisher<String>,
        text: String
    ) {
        if (platform.isTv) {
            // Keeps only the part of the label before the first colon: "Bitrate: 5000" gives
            // "Bitrate", and a label with no colon is used whole. The fallback applies only when
            // the label has no current value.
            val sourceName = label.getCurrentOrNull()?.split(":")?.first() ?: "Debug info"
            val prefix = "Copy from `$platform` *demo debug panel*\n`$sourceName`"
            // Short texts go inline in the message, longer ones as an attachment
            if (text.length in 0 until 1001) {
                JasperBootstrap.externalNotificationService?.send(
                    message = "$prefix: $text"
                )
            } else {
                JasperBootstrap.externalNotificationService?.send(
                    message = prefix,
                    attachments = listOf(
                        JasperExternalNotificationAttachment.Text(
                            title = sourceName,
                            content = text
                        )
                    )
                )
            }
        }
    }
}
