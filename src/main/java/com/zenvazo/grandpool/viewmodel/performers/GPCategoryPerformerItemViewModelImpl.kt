/*
 * Assembles a category list entry from one GPCategoryViewData. The header is built directly from
 * the category name and number. The performer row comes from dependency injection, with parameters
 * taken from the same data. The entry's identifier is the performer's identifier, so two entries
 * for the same performer share it.
 */
package com.zenvazo.grandpool.viewmodel.performers

import com.zenvazo.grandpool.usecase.viewdata.GPCategoryViewData
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalStdlibApi::class)
@Instrumented
class GPCategoryPerformerItemViewModelImpl(
    coroutineScope: CoroutineScope,
    categoryViewData: GPCategoryViewData
) : VMDViewModelImpl(coroutineScope),
    GPCategoryPerformerItemViewModel, KoinComponent {
    override val header: GPCategoryHeaderViewModel =
        GPCategoryHeaderViewModelImpl(
            categoryViewData.categoryName,
            categoryViewData.categoryNumber,
            coroutineScope
        )
    override val identifier: String = categoryViewData.performer.identifier
    /**
     * Resolved lazily on first access, not at construction. The parameters follow the order of
     * GPPerformerItemViewModelImpl's constructor: scope, performer data, then trade action. There
     * a null action hides the trade button.
     */
    override val performer: GPPerformerItemViewModel by inject {
        buildParams(coroutineScope, categoryViewData)
    }

    // The trailing null is the performer item's trade button action.
    private fun buildParams(
        scope: CoroutineScope,
        categoryViewData: GPCategoryViewData
    ): ParametersHolder {
        return parametersOf(
            scope,
            categoryViewData.performer,
            null
        )

    }

}
