/*
 * Serves collection items from the general repository. It asks for every item type and passes the
 * alias and optional paging values through unchanged. It is registered under the OBF name so the
 * provider can pick it.
 */
package com.evtara.media.arcxp.data.adapter.collectiondata

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpCollectionItemType
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Named("ARCXP_OBF_DATA_ADAPTER")
@Single
@Instrumented
class ObfArcxpCollectionDataAdapterImpl(private val arcxpRepository: ArcxpRepository) : ArcxpCollectionDataAdapter {
    override fun fetchCollectionItems(collectionAlias: String, from: Int?, size: Int?): Flow<DataState<List<ArcxpCollectionItem>, Throwable>> {
        // The trailing false goes with every fetch, and refresh takes no such argument.
        return arcxpRepository.fetchCollectionItems(collectionAlias, ArcxpCollectionItemType.ALL, from, size, false)
    }

    override suspend fun refreshCollectionItems(collectionAlias: String, from: Int?, size: Int?) {
        // Uses the same ALL type as fetch, so both calls address the same alias, type and page.
        arcxpRepository.refreshCollectionItems(collectionAlias, ArcxpCollectionItemType.ALL, from, size)
    }
}
