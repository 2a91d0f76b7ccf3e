package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.usecase.GPDraftUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPDraftCardViewData
import com.zenvazo.grandpool.usecase.viewdata.GPDraftPerformerViewData
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * A draft card: its category's performers in a table as the roster trade card shows them. Picking
 * a performer stores it as the draft's pick for the category, then moves the draft on to the next
 * card as the next arrow does.
 */
@Instrumented
class GPDraftCardItemViewModelImpl(
    viewData: GPDraftCardViewData,
    private val draftViewModel: GPDraftViewModel,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), GPDraftCardItemViewModel, KoinComponent {

    private val draftUseCase: GPDraftUseCase = get()

    override val identifier: String = viewData.title

    override val title: VMDTextViewModel = VMDComponents.Text.withContent(viewData.title.uppercase(), coroutineScope)

    override val sponsor: GPCategorySponsorViewModel? =
        viewData.sponsor?.let { get<GPCategorySponsorViewModel> { parametersOf(it, coroutineScope) } }

    override val table: GPTableListViewModel<VMDListViewModel<GPDraftPerformerItemViewModel>> =
        GPComponents.Table.withColumns(
            coroutineScope,
            GPDraftTableConfiguration.buildColumns(coroutineScope, get<I18N>(), viewData.isTeam),
            VMDComponents.List.of(
                *viewData.performers.map { performer ->
                    get<GPDraftPerformerItemViewModel> {
                        parametersOf(performer, coroutineScope, false, { pick(performer) })
                    }
                }.toTypedArray(),
                coroutineScope = coroutineScope,
            ),
        )

    private fun pick(performer: GPDraftPerformerViewData) {
        coroutineScope.launch(GPDispatchers.default) {
            draftUseCase.setPerformer(performer.poolCategoryId, performer.id)
            val next = draftViewModel.nextButton
            if (next.isEnabled) {
                next.actionBlock()
            }
        }
    }
}
