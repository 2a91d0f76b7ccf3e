/*
 * Adapts ArcxpRepository to ArcxpItemDataAdapter by passing each id straight through for both
 * fetch and refresh, then unwrapping fetched results so callers receive ArcxpItem instead of the
 * repository's response type.
 */
package com.evtara.media.arcxp.data.adapter.itemdata

import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Named("ARCXP_OBF_DATA_ADAPTER")
@Single
@Instrumented
class ObfArcxpItemDataAdapterImpl(
    private val arcxpRepository: ArcxpRepository
) : ArcxpItemDataAdapter {

    override fun fetchItem(
        id: String,
        forceRefresh: Boolean
    ): Flow<DataState<ArcxpItem, Throwable>> {
        // forceRefresh is forwarded unchanged, and mapValue swaps each state's value for the
        // response's story field.
        return arcxpRepository.fetchItem(id, forceRefresh)
            .mapValue { storyResponse ->
                storyResponse.story
            }
    }

    override suspend fun refreshItem(id: String) {
        arcxpRepository.refreshItem(id)
    }
}
