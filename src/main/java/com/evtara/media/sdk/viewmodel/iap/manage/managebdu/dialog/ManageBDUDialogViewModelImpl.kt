/*
 * Drives a confirmation dialog whose texts come from view data that ManageBDUDialogUseCase picks
 * by navigation type. Two state flows are shared by the components: both buttons bind enabled to
 * the negated loading flag, and the error text binds hidden to the negated error flag. Continue
 * either starts an asynchronous unlink or reports REPLACE at once, while cancel and dismiss report
 * CANCEL through the listener.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog

import com.evtara.media.sdk.usecase.account.UMUnlinkBduUseCase
import com.evtara.media.sdk.usecase.iap.ManageBDUDialogUseCase
import com.evtara.media.sdk.viewmodel.common.withLoading
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Instrumented
class ManageBDUDialogViewModelImpl(
    navigationData: ManageBDUDialogDialogNavigationData,
    private val listener: ManageBDUDialogListener,
    coroutineScope: CoroutineScope,
    manageBDUDialogUseCase: ManageBDUDialogUseCase,
    private val unlinkBduUseCase: UMUnlinkBduUseCase
) : VMDViewModelImpl(coroutineScope), ManageBDUDialogViewModel {

    /**
     * True while an unlink request is in flight; it feeds both enabled bindings and the continue
     * button's loading display.
     */
    private val loadingState = MutableStateFlow(false)
    /**
     * Written only by unlink, which clears it when a request starts and raises it on
     * DataState.Error, making errorText visible.
     */
    private val errorState = MutableStateFlow(false)

    /**
     * Must stay declared before the components below, because their initializers read it in
     * declaration order; it is read once, so the texts are fixed for this instance.
     */
    private val viewData = manageBDUDialogUseCase.getViewData(navigationData.type)
    override val title: VMDTextViewModelImpl = VMDComponents.Text.withContent(viewData.title, coroutineScope)
    override val confirmationText: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(viewData.description, coroutineScope)
    override val cancelButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(viewData.cancelString.uppercase(), coroutineScope) {
            configureCancelButton(this)
        }
    override val continueButton: VMDButtonViewModel<VMDContent> = VMDComponents.Button.withLoading(
        VMDTextContent(viewData.continueText.uppercase()),
        isLoading = loadingState, coroutineScope = coroutineScope
    ) { configureContinueButton(navigationData, this) }
    override val errorText: VMDTextViewModelImpl = VMDComponents.Text.withContent(viewData.error, coroutineScope) {
        configureErrorText(this)
    }

    private fun configureCancelButton(button: VMDButtonViewModelImpl<VMDTextContent>) {
        button.bindEnabled(CancelButtonEnabledFlow(loadingState))
        button.setAction {
            onCancelClicked()
        }
    }

    private fun onCancelClicked() = listener.navigateBack(ManageBDUDialogListener.DialogResult.CANCEL)

    private fun configureContinueButton(
        navigationData: ManageBDUDialogDialogNavigationData,
        button: VMDButtonViewModelImpl<VMDContent>
    ) {
        button.bindEnabled(ContinueButtonEnabledFlow(loadingState))
        button.setAction {
            onContinueClicked(navigationData)
        }
    }

    /**
     * UNLINK only launches a coroutine and returns, so the listener hears back later, whereas
     * REPLACE reports immediately without touching loading or error state.
     */
    private fun onContinueClicked(data: ManageBDUDialogDialogNavigationData) {
        when (data.type) {
            ManageBDUDialogDialogNavigationData.Type.UNLINK -> {
                unlink()
            }
            ManageBDUDialogDialogNavigationData.Type.REPLACE -> {
                listener.navigateBack(ManageBDUDialogListener.DialogResult.REPLACE)
            }
        }
    }

    private fun configureErrorText(text: VMDTextViewModelImpl) = text.bindHidden(ErrorTextHiddenFlow(errorState))

    private fun unlink() {
        coroutineScope.launch {
            // Clearing errorState here hides an earlier failure while a retry runs.
            loadingState.value = true
            errorState.value = false

            val state = unlinkBduUseCase.unlinkBdu()

            // On success loadingState stays true, so both buttons stay disabled while the listener
            // navigates away; on error it drops back to false so the user can retry or cancel.
            when (state) {
                is DataState.Data -> {
                    listener.navigateBack(ManageBDUDialogListener.DialogResult.UNLINK)
                }
                is DataState.Error -> {
                    loadingState.value = false
                    errorState.value = true
                }
                is DataState.Pending -> {
                    // Pending keeps the dialog in its loading state with both buttons disabled.
                    loadingState.value = true
                }
            }
        }
    }

    /**
     * Dismissing the dialog reports the same result as pressing cancel.
     */
    override fun onDismiss() {
        listener.navigateBack(ManageBDUDialogListener.DialogResult.CANCEL)
    }
}
