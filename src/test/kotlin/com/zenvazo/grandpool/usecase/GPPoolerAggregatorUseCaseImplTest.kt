package com.zenvazo.grandpool.usecase

import com.dralanor.trikot.datasources.DataState
import com.zenvazo.grandpool.model.GPPoolMetadata
import com.zenvazo.grandpool.model.GPPoolPeriod
import com.zenvazo.grandpool.model.Pool
import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.model.performer.PlayerPerformer
import com.zenvazo.grandpool.model.performer.TeamPerformer
import com.zenvazo.grandpool.model.poolcategory.PlayerPoolCategory
import com.zenvazo.grandpool.model.poolcategory.TeamPoolCategory
import com.zenvazo.grandpool.repository.GPPoolerRepository
import korlibs.time.DateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class GPPoolerAggregatorUseCaseImplTest {
    private val team = PlayerPerformer.Team(4, "MTL")
    private val pool = Pool(
        id = 1,
        categories = listOf(
            TeamPoolCategory(11, "Teams", 2, listOf(TeamPerformer(4, "Canadiens", "Montreal"))),
            PlayerPoolCategory(10, 1, "Forwards", listOf(PlayerPerformer(7, "Ana", "Roy", team), PlayerPerformer(8, "Ben", "Lee", team))),
        ),
        periods = listOf(GPPoolPeriod(1, 1, DateTime(2000, 1, 1).utc, DateTime(2100, 1, 1).utc)),
        metadata = GPPoolMetadata(),
    )

    // Only the pool is read from the repository here.
    private val repository = object : GPPoolerRepository by unused() {
        override fun fetchPool(refreshCache: Boolean, expertId: Int?) = flowOf(DataState.data<Pool, Throwable>(pool))
    }

    @Test
    fun rosterPerformerLeadsItsTradedOnesWithTheirPointsAndCategoriesInOrder() = runBlocking {
        // Ana was traded for Ben in the forwards; the team has no points yet.
        val pooler = Pooler(
            id = 3, firstName = "Jane", lastName = "Doe",
            roster = listOf(Pooler.PerformerByCategory(10, 8), Pooler.PerformerByCategory(11, 4)),
            pointsMatrix = listOf(
                Pooler.PerformerByCategoryPoints(10, 7, change = 1, total = 30, periods = listOf(Pooler.PeriodPoints(1, 5))),
                Pooler.PerformerByCategoryPoints(10, 8, change = 2, total = 10, periods = listOf(Pooler.PeriodPoints(1, 4))),
                Pooler.PerformerByCategoryPoints(11, 99, change = 0, total = 0),
            ),
        )

        val state = GPPoolerAggregatorUseCaseImpl(repository)
            .aggregateRoster(flowOf(DataState.data(pooler)))
            .first { !it.isPending() }
        val roster = (state as DataState.Data).value.roster

        assertEquals(listOf(8 to false, 7 to true, 4 to false), roster.map { it.performer.id to it.exchanged })
        assertEquals(listOf(2, 4, 10), roster[0].let { listOf(it.changePoints, it.periodPoints, it.totalPoints) })
        assertEquals(listOf(1, 5, 30), roster[1].let { listOf(it.changePoints, it.periodPoints, it.totalPoints) })
        // The team the pooler holds shows without points.
        assertEquals(null, roster[2].totalPoints)
    }

    private fun unused(): GPPoolerRepository =
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GPPoolerRepository::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as GPPoolerRepository
}
