/*
 * Turns pages of global standings from the repository into paginated view data. Each call asks the
 * standings repository for poolers from the given offset. It maps each pooler to search view data
 * and then to item view data using the translation service. The mapping runs on the default
 * dispatcher.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.model.toSearchPoolerViewData
import com.zenvazo.grandpool.repository.GPStandingsRepository
import com.zenvazo.grandpool.usecase.viewdata.GPPaginatedViewData
import com.zenvazo.grandpool.usecase.viewdata.GPPoolerItemViewData
import com.zenvazo.grandpool.usecase.viewdata.toPoolerItemViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class GPStandingsGlobalUseCaseImpl(
    private val i18n: I18N,
    private val standingsRepository: GPStandingsRepository,
) : GPStandingsGlobalUseCase {

    override fun getGlobalStandings(offset: Int): Flow<DataState<GPPaginatedViewData<GPPoolerItemViewData>, Throwable>> {
        // The page size is fixed at 100, so callers only choose the offset. mapValue transforms
        // only the carried value, and other data states pass through as the repository emits them.
        return standingsRepository.getGlobalStandings(offset = offset, limit = 100).mapValue {
            val list = it.data.map { pooler ->
                pooler.toSearchPoolerViewData().toPoolerItemViewData(i18n)
            }
            // results and filteredResults begin as the same list, and the paging counts are copied
            // unchanged from the repository page.
            GPPaginatedViewData(
                results = list,
                filteredResults = list,
                totalItems = it.totalItems,
                count = it.count,
                limit = it.limit,
                offset = it.offset,
            )
        }.flowOn(GPDispatchers.default)
    }

    companion object
}
