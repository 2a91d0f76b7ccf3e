package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.usecase.viewdata.GPPoolerViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The home nav bar's content: the signed-in pooler's thumbnail (his initials) and current rank.
 * Only states that carry a pooler update it, so loading and errors keep the last shown values.
 */
@Instrumented
internal class GPHomeNavbarContentImpl(
    coroutineScope: CoroutineScope,
    poolerFlow: Flow<DataState<GPPoolerViewData, Throwable>>
) : VMDViewModelImpl(coroutineScope), GPHomeNavBarContent, VMDContent {

    private val pooler = poolerFlow.filterValue()

    override val thumbnail: VMDTextViewModel =
        VMDComponents.Text.withContent(pooler.map { it.thumbnail }, coroutineScope)

    override val currentRank: VMDTextViewModel =
        VMDComponents.Text.withContent(pooler.map { it.rank }, coroutineScope)
}
