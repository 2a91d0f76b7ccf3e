/*
 * Fills one summary row from a GPDraftSummaryViewData. The number and the uppercased name become
 * fixed text, and the performer item is resolved through Koin from the same data. The identifier
 * joins the category name with the performer id.
 */
package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.usecase.viewdata.GPDraftSummaryViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

@Instrumented
class GPDraftSelectedPerformerItemViewModelImpl(summaryViewData: GPDraftSummaryViewData, editAction: () -> Unit,
                                                coroutineScope: CoroutineScope)
    : VMDViewModelImpl(coroutineScope),
        GPDraftSelectedPerformerItemViewModel, KoinComponent {

    /**
     * The number is followed by a separator, so category 3 shows as "3 - " in front of the name.
     */
    override val categoryNumber: VMDTextViewModel = VMDComponents.Text.withContent("${summaryViewData.categoryNumber} - ", coroutineScope)

    override val categoryName: VMDTextViewModel = VMDComponents.Text.withContent(summaryViewData.categoryName.uppercase(), coroutineScope)

    /**
     * Injection is lazy, so the item is built on first access. The four parameters must match, in
     * this order, the definition registered for GPDraftPerformerItemViewModel.
     */
    override val performer: GPDraftPerformerItemViewModel by inject {
        parametersOf(summaryViewData.performer, coroutineScope, true, { editAction() })
    }

    /**
     * This uses the raw, not uppercased, category name with no separator. For example, "Goalies"
     * and performer id 12 give "Goalies12".
     */
    override val identifier: String = "${summaryViewData.categoryName}${summaryViewData.performer.id}"
}
