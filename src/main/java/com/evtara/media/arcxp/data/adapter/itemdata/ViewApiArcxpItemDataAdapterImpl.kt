/*
 * Adapts ArcxpViewRepository to ArcxpItemDataAdapter, passing each id through for fetch and
 * refresh and unwrapping each fetched view item to its data field so callers receive ArcxpItem.
 */
package com.evtara.media.arcxp.data.adapter.itemdata

import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.repository.ArcxpViewRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * The named qualifier separates this singleton from the other ArcxpItemDataAdapter binding, so
 * injection sites can pick it by name.
 */
@Named("ARCXP_VIEW_API_DATA_ADAPTER")
@Single
@Instrumented
class ViewApiArcxpItemDataAdapterImpl(
    private val arcxpViewRepository: ArcxpViewRepository
) : ArcxpItemDataAdapter {

    override fun fetchItem(
        id: String,
        forceRefresh: Boolean
    ): Flow<DataState<ArcxpItem, Throwable>> {
        return arcxpViewRepository.fetchItem(id, forceRefresh)
            .mapValue { viewItem ->
                viewItem.data
            }
    }

    override suspend fun refreshItem(id: String) {
        arcxpViewRepository.refreshItem(id)
    }
}
