/*
 * Turns the repository's expert standings stream into pooler item view data, with the mapping
 * running on GPDispatchers.Default.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.model.toSearchPoolerViewData
import com.zenvazo.grandpool.repository.GPStandingsRepository
import com.zenvazo.grandpool.usecase.viewdata.GPPoolerItemViewData
import com.zenvazo.grandpool.usecase.viewdata.toPoolerItemViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.annotation.Single

@Single
internal class GPStandingsExpertsUseCaseImpl(
    val i18N: I18N,
    private val standingsRepository: GPStandingsRepository,
) : GPStandingsExpertsUseCase {

    /**
     * mapValue converts the list inside the loaded data. Each expert is first turned into
     * search-pooler view data, then into pooler item view data, with i18N supplying its localized
     * text.
     */
    override fun getStandingsExpertsData(): Flow<DataState<List<GPPoolerItemViewData>, Throwable>> =
        standingsRepository.getExpertsStandings()
            .mapValue { list ->
                list.map { expertPooler ->
                    val itemDataViewData = expertPooler.toSearchPoolerViewData()
                    itemDataViewData.toPoolerItemViewData(i18N)
                }
            }
            .flowOn(GPDispatchers.Default)
}
