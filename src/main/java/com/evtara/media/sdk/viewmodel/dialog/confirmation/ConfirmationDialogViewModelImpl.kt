package com.evtara.media.sdk.viewmodel.dialog.confirmation

import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Positive answers Continue (logged as a dialog confirmation when an analytics context is known);
 * negative and dismissal answer Cancel.
 */
@Instrumented
class ConfirmationDialogViewModelImpl(
    navigationData: ConfirmationDialogNavigationData,
    private val analyticsContext: StateFlow<AnalyticsContext?>,
    private val listener: ConfirmationDialogListener,
    private val analyticsUseCase: AnalyticsUseCase,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), ConfirmationDialogViewModel {

    override val title: VMDTextViewModelImpl = VMDComponents.Text.withContent(navigationData.title, coroutineScope)
    override val description: VMDTextViewModelImpl = VMDComponents.Text.withContent(navigationData.description, coroutineScope)

    override val positiveButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(navigationData.positiveButtonText, coroutineScope) {
            action = {
                analyticsContext.value?.let { analyticsUseCase.onDialogConfirmation(it, navigationData.positiveButtonText) }
                listener.navigateBack(ConfirmationDialogListener.DialogResult.Continue)
            }
        }

    override val negativeButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(navigationData.negativeButtonText, coroutineScope) {
            action = { listener.navigateBack(ConfirmationDialogListener.DialogResult.Cancel) }
        }

    override fun onDismiss() {
        listener.navigateBack(ConfirmationDialogListener.DialogResult.Cancel)
    }
}
