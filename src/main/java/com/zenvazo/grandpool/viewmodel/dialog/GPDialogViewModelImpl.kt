package com.zenvazo.grandpool.viewmodel.dialog

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationController
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResult
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

/**
 * A button pops the dialog with its result: the dialog's navigationId, the button's id and the
 * pooler's id when the dialog is about one (see getActionId and getPoolerId).
 */
@Instrumented
class GPDialogViewModelImpl(
    private val dialogData: GPDialogData,
    private val navigationController: VMDNavigationController<*>,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), GPDialogViewModel {
    override val title: VMDTextViewModel = VMDComponents.Text.withContent(dialogData.title, coroutineScope)

    override val subtitle: VMDTextViewModel = VMDComponents.Text.withContent(dialogData.subtitle.orEmpty(), coroutineScope) {
        isHidden = dialogData.subtitle == null
    }

    override val buttons: List<VMDButtonViewModel<GPDialogButtonContent>> = dialogData.buttons.map { button ->
        VMDButtonViewModelImpl(coroutineScope, button.content).apply {
            actionBlock = { answer(button.id) }
        }
    }

    private fun answer(buttonId: String) {
        val extra = mapOf(GP_DIALOG_ACTION_ID to buttonId) +
            listOfNotNull(dialogData.data?.let { GP_DIALOG_POOLER_ID to it.poolerId.toString() })
        navigationController.pop(VMDNavigationResult(navigationId = dialogData.navigationId, extra = extra))
    }
}
