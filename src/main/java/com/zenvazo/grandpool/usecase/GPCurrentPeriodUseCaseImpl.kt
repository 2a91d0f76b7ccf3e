/*
 * Maps each pool state from the pooler repository to the number of the period nearest the
 * provider's date, falling back to 0 when no value or period exists.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.date.DateProvider
import com.zenvazo.grandpool.model.getNearestPeriod
import com.zenvazo.grandpool.repository.GPPoolerRepository
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
class GPCurrentPeriodUseCaseImpl(
    private val poolRepository: GPPoolerRepository,
    private val dateProvider: DateProvider,
) : GPCurrentPeriodUseCase {

    override fun currentPeriod(): Flow<Int> =
        poolRepository
            .fetchPool()
            .map { poolState ->
                poolState
                    .value()
                    ?.run {
                        // Runs with the pool value as receiver; a null here or above yields 0.
                        getNearestPeriod(dateProvider)?.number
                    } ?: 0
            }
}
