/*
 * Serves collection items from the view repository, forwarding alias and paging values directly.
 * Unlike the OBF adapter, it sends no item type. It is registered under the view API name so the
 * provider can pick it.
 */
package com.evtara.media.arcxp.data.adapter.collectiondata

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.repository.ArcxpViewRepository
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Named("ARCXP_VIEW_API_DATA_ADAPTER")
@Single
@Instrumented
class ViewApiArcxpCollectionDataAdapterImpl(private val arcxpViewRepository: ArcxpViewRepository) : ArcxpCollectionDataAdapter {
    override fun fetchCollectionItems(collectionAlias: String, from: Int?, size: Int?): Flow<DataState<List<ArcxpCollectionItem>, Throwable>> {
        // Null from and size values are forwarded unchanged.
        return arcxpViewRepository.fetchCollectionItems(collectionAlias, from, size)
    }

    override suspend fun refreshCollectionItems(collectionAlias: String, from: Int?, size: Int?) {
        // Forwards the same three arguments as fetch, with no extra flags.
        arcxpViewRepository.refreshCollectionItems(collectionAlias, from, size)
    }
}
