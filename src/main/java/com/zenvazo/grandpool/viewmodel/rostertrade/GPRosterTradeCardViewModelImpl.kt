/*
 * Builds every child view model once, at construction, from one GPRosterTradeViewData. The title
 * is upper-cased, the sponsor and each performer row are resolved through Koin with runtime
 * parameters, and the table columns depend on whether the data is for a team. All children share
 * one coroutine scope, and all rows share one selection flow.
 */
package com.zenvazo.grandpool.viewmodel.rostertrade

import com.zenvazo.grandpool.usecase.viewdata.GPRosterTradeViewData
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPCategorySponsorViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPDraftTableConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

@Instrumented
class GPRosterTradeCardViewModelImpl(
    i18N: I18N,
    viewData: GPRosterTradeViewData,
    selection: MutableStateFlow<Int>,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), GPRosterTradeCardViewModel, KoinComponent {

    /**
     * The title is read and upper-cased only here, so a later change to the view data does not
     * reach this text.
     */
    override val title: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        viewData.title.uppercase(),
        coroutineScope,
    )

    override val sponsor: GPCategorySponsorViewModel? =
        viewData.categorySponsorViewData?.let {
            // Koin builds the sponsor from the sponsor view data and this scope, passed as
            // parameters in that order.
            get<GPCategorySponsorViewModel>(
                parameters = {
                    parametersOf(it, coroutineScope)
                },
            )
        }

    /**
     * Column choice is delegated to GPDraftTableConfiguration, keyed on viewData.isTeam.
     */
    override val table: GPTableListViewModel<VMDListViewModel<GPRosterTradePerformerItemViewModel>> =
        GPComponents.Table.withColumns(
            coroutineScope,
            GPDraftTableConfiguration.buildColumns(coroutineScope, i18N, viewData.isTeam),
            VMDComponents.List.of(
                *viewData.performers.map {
                    // Gives one row per performer, in list order, so an empty performers list
                    // gives an empty table. Each row receives the same selection flow, so a value
                    // written to it by one row is seen by all the others.
                    get<GPRosterTradePerformerItemViewModel>(
                        parameters = { parametersOf(it, selection, coroutineScope) },
                    )
                }.toTypedArray(),
                coroutineScope = coroutineScope,
            ) { /* empty block */ },
        )
}
