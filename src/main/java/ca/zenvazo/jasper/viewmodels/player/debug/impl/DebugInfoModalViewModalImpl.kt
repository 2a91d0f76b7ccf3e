/*
 * A modal that shows a debug label as title and its text as content, with copy and close buttons.
 * On TV, remote BACK triggers close and SELECT triggers copy. The copy behaviour is borrowed from
 * a DebugInfoButtonViewModelImpl built with the same inputs; only its button action is kept. The
 * modal's copy button runs that action and then the close action, and closing calls onClose.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.utils.getCurrentOrNull
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoModalViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class DebugInfoModalViewModalImpl(
    i18N: I18N,
    label: Publisher<String>,
    infoText: Publisher<String>,
    clipboardUseCase: JasperClipboardUseCase,
    toastUseCase: ToastUseCase,
    copyButtonLabel: JasperKWordTranslation = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL,
    closeButtonLabel: JasperKWordTranslation = JasperKWordTranslation.DEBUG_OVERLAY_CLOSE_LABEL,
    platform: JasperPlatform,
    val onClose: () -> Unit
) : MutableViewModel(),
    JasperDebugInfoModalViewModel {

    override val title: LabelViewModel = label {
        configureTitle(label, this)
    }

    override val content: LabelViewModel = label {
        configureContent(infoText, this)
    }

    override val closeButton = button {
        configureCloseButton(i18N, closeButtonLabel, this@DebugInfoModalViewModalImpl, this)
    }

    /**
     * Must be initialized before copyButton, whose configuration maps over this publisher during
     * construction.
     */
    private val copyAction = DebugInfoButtonViewModelImpl(
        i18N = i18N,
        label = label,
        infoText = infoText,
        clipboardUseCase = clipboardUseCase,
        toastUseCase = toastUseCase,
        platform = platform
    ).button.action

    override val copyButton = button {
        configureCopyButton(i18N, copyButtonLabel, this@DebugInfoModalViewModalImpl, this)
    }

    override val remoteInstructions = label {
        configureRemoteInstructions(i18N, this)
    }

    override val remoteAction = JasperViewModelTvAction<JasperTvGenericRemoteAction> { action -> handleRemoteAction(this, action) }

    /**
     * Returns true for BACK and SELECT even when the button has no current action and nothing
     * runs. Every other key returns false.
     */
    private fun handleRemoteAction(viewModel: DebugInfoModalViewModalImpl, action: JasperTvGenericRemoteAction): Boolean {
        return when (action) {
            JasperTvGenericRemoteAction.BACK -> {
                viewModel.closeButton.action.getCurrentOrNull()?.execute()
                true
            }
            JasperTvGenericRemoteAction.SELECT -> {
                viewModel.copyButton.action.getCurrentOrNull()?.execute()
                true
            }
            else -> false
        }
    }

    private fun configureCloseButton(
        i18N: I18N,
        translation: JasperKWordTranslation,
        viewModel: DebugInfoModalViewModalImpl,
        model: MutableButtonViewModel
    ) {
        model.text = just(i18N[translation])
        model.action = just(ViewModelAction { viewModel.onClose() })
    }

    private fun configureRemoteInstructions(i18N: I18N, model: MutableLabelViewModel) {
        model.text = just(i18N[JasperKWordTranslation.DEBUG_OVERLAY_REMOTE_INSTRUCTIONS_LABEL])
    }

    private fun configureTitle(label: Publisher<String>, model: MutableLabelViewModel) {
        model.text = label
    }

    private fun configureContent(infoText: Publisher<String>, model: MutableLabelViewModel) {
        model.text = infoText
    }

    private fun configureCopyButton(
        i18N: I18N,
        translation: JasperKWordTranslation,
        viewModel: DebugInfoModalViewModalImpl,
        model: MutableButtonViewModel
    ) {
        model.text = just(i18N[translation])
        // Each action the borrowed publisher emits is wrapped so that copying is started and the
        // modal closes straight away. Because the copy resolves infoText asynchronously, onClose
        // can run before the clipboard copy or toast completes.
        model.action = viewModel.copyAction.map { copyAction ->
            ViewModelAction {
                copyAction.execute()
                viewModel.closeButton.action.getCurrentOrNull()?.execute()
            }
        }
    }
}
