/*
 * Joins a pooler's per-category points with the pool's categories into a flat list of merged
 * performers, returned together with the pool. aggregateRoster combines the given pooler flow with
 * the repository's pool flow and rebuilds the aggregation on the default dispatcher for each
 * combined value. Entries are grouped by category, matched to pool categories and ordered by
 * category number. Each entry is marked exchanged unless it is the current roster performer. When
 * no entry is current, the roster performer is added with no points.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.date.DateProviderImpl
import com.zenvazo.grandpool.model.GPPoolPeriod
import com.zenvazo.grandpool.model.Pool
import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.model.getNearestPeriod
import com.zenvazo.grandpool.repository.GPPoolerRepository
import com.zenvazo.grandpool.usecase.viewdata.GPPoolerAggregation
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPPoolerAggregatorUseCaseImpl(
    private val poolerRepository: GPPoolerRepository
) : GPPoolerAggregatorUseCase {

    override fun aggregateRoster(poolerFlow: Flow<DataState<Pooler, Throwable>>): Flow<DataState<GPPoolerAggregation, Throwable>> = poolerFlow.combineData(poolerRepository.fetchPool()) { pooler, pool ->
        buildAggregation(pooler, pool)
    }.flowOn(GPDispatchers.Default)

    private fun buildAggregation(pooler: Pooler, pool: Pool): GPPoolerAggregation {
        // A new DateProviderImpl is made on each build, so the nearest period is worked out when
        // the flows emit.
        return GPPoolerAggregation(aggregatePerformers(pooler, pool, pool.getNearestPeriod(DateProviderImpl())), pool)
    }

    /**
     * Groups whose category id is null or absent from the pool pair with null. sortedBy puts null
     * numbers first, and the category?.let below turns those pairs into null for mapNotNull to
     * drop.
     */
    private fun aggregatePerformers(pooler: Pooler, pool: Pool, period: GPPoolPeriod?): List<GPPoolerAggregation.GPMergedPerformer> {
        return pooler.pointsMatrix
            .groupBy { it.categoryId }
            .map { category -> pool.categories.find { category.key != null && it.id == category.key } to category.value }
            .sortedBy { it.first?.number }
            .mapNotNull { (category, performerCategoryPoints) ->
                // Only the first roster entry of the category is compared to the performer
                val performerInRoster = pool
                    .categories
                    .find { category != null && it.id == category.id }
                    ?.performers
                    ?.find { performer -> performer.id == pooler.roster.find { category != null && it.categoryId == category.id }?.performerId }

                // Entries are reversed so the last points entry gets index 0, the only index that
                // can be not exchanged. Entries whose performer is missing from the category are
                // skipped but still use up an index.
                category?.let { nonNullCategory ->
                    val rosterPerformers = performerCategoryPoints
                        .reversed()
                        .mapIndexedNotNull { index, performerByCategoryPoints ->
                            val performer = nonNullCategory.performers.find { it.id == performerByCategoryPoints.performerId }

                            performer?.let {
                                GPPoolerAggregation.GPMergedPerformer(
                                    category = nonNullCategory,
                                    performer = it,
                                    changePoints = performerByCategoryPoints.change,
                                    periodPoints = findPeriodPoints(period, performerByCategoryPoints),
                                    totalPoints = performerByCategoryPoints.total,
                                    exchanged = performerInRoster == null || performerInRoster.id != it.id || index != 0
                                )
                            }
                        }

                    // Example: the reversed entries are [B, A] and the roster performer is A. B
                    // and A are both exchanged, so A is prepended with null points and the result
                    // becomes [A not exchanged, B, A]. The stable sort then keeps non-exchanged
                    // entries first.
                    if (performerInRoster != null && rosterPerformers.all { it.exchanged }) {
                        listOf(GPPoolerAggregation.GPMergedPerformer(nonNullCategory, performerInRoster, null, null, null, false)) + rosterPerformers
                    } else {
                        rosterPerformers
                    }.sortedBy { it.exchanged }
                }
            }.flatten()
    }

    /**
     * Gives null when period is null or the performer has no points entry with that period id.
     */
    private fun findPeriodPoints(period: GPPoolPeriod?, performerByCategoryPoints: Pooler.PerformerByCategoryPoints): Int? = performerByCategoryPoints.periods.find { period != null && it.id == period.id }?.points
}
