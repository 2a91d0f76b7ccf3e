package com.evtara.media.sdk.viewmodel.iap.selection.downgrade

import com.evtara.media.sdk.usecase.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogUseCase
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

/**
 * Texts follow the use case's view data (they change with the language). The positive button
 * answers CONFIRM; the negative button and dismissal answer CANCEL.
 */
@Instrumented
internal class IAPPlanSelectionDowngradeDialogViewModelImpl(
    navigationData: IAPPlanSelectionDowngradeDialogNavigationData,
    coroutineScope: CoroutineScope,
    private val listener: IAPPlanSelectionDowngradeDialogViewModelListener,
    iapPlanSelectionDowngradeDialogUseCase: IAPPlanSelectionDowngradeDialogUseCase,
) : VMDViewModelImpl(coroutineScope), IAPPlanSelectionDowngradeDialogViewModel {

    private val viewData = iapPlanSelectionDowngradeDialogUseCase.getViewData(navigationData)

    override val title: VMDTextViewModelImpl = VMDComponents.Text.empty(coroutineScope) {
        bindText(viewData.map { it.title })
    }

    override val description: VMDTextViewModelImpl = VMDComponents.Text.empty(coroutineScope) {
        bindText(viewData.map { it.description })
        bindSpans(viewData.map { it.descriptionSpans })
    }

    override val positiveButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText("", coroutineScope) {
            bindContent(viewData.map { VMDTextContent(it.positiveButtonText) })
            action = { listener.navigateBack(DowngradeDialogResult.CONFIRM) }
        }

    override val negativeButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText("", coroutineScope) {
            bindContent(viewData.map { VMDTextContent(it.negativeButtonText) })
            action = { listener.navigateBack(DowngradeDialogResult.CANCEL) }
        }

    override fun onDismiss() {
        listener.navigateBack(DowngradeDialogResult.CANCEL)
    }
}
