package com.zenvazo.grandpool.viewmodel.draftmethod

import com.zenvazo.grandpool.usecase.viewdata.GPDraftOptionViewData
import com.zenvazo.grandpool.viewmodel.draft.GPDraftNavigationData
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodeldeclarative.vmdButtonWithText
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

/**
 * A manual or automatic way to draft: its texts, and one button a draft type that opens the draft
 * with that type (as the expert option does with the chosen expert).
 */
@Instrumented
class GPDraftOptionViewModelImpl(
    i18n: I18N,
    viewData: GPDraftOptionViewData,
    private val rootNavigationController: GPRootNavigationController,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), GPDraftOptionViewModel {

    override val title: VMDTextViewModel =
        VMDComponents.Text.withContent(i18n.get(viewData.title).uppercase(), coroutineScope)
    override val description: VMDTextViewModel =
        VMDComponents.Text.withContent(i18n.get(viewData.description), coroutineScope)

    override val buttons: List<VMDButtonViewModel<VMDTextContent>> = viewData.actions.map { action ->
        vmdButtonWithText(
            coroutineScope,
            i18n.get(action.title).uppercase(),
            { rootNavigationController.navigateToDraft(GPDraftNavigationData(action.draftType)) }
        )
    }

    /**
     * The untranslated title key names this option, independent of the display language.
     */
    override val identifier: String = viewData.title.translationKey
}
