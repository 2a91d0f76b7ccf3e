package com.zenvazo.grandpool.usecase

import com.dralanor.trikot.datasources.DataState
import com.zenvazo.grandpool.date.DateProvider
import com.zenvazo.grandpool.model.GPPoolMetadata
import com.zenvazo.grandpool.model.GPPoolPeriod
import com.zenvazo.grandpool.model.Pool
import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.repository.GPPoolerRepository
import com.zenvazo.grandpool.usecase.viewdata.GPTradeAvailability
import korlibs.time.DateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class GPTradeAvailabilityUseCaseImplTest {
    private val period = GPPoolPeriod(1, 1, DateTime(2024, 1, 1).utc, DateTime(2024, 1, 8).utc)
    private val pool = Pool(id = 1, periods = listOf(period), metadata = GPPoolMetadata())

    private fun availability(canTrade: Boolean, day: Int) = runBlocking {
        val pooler = Pooler(3, "Jane", "Doe", canTrade = canTrade)
        val tokenPooler = object : GPTokenPoolerUseCase {
            override fun getTokenPooler(refreshCache: Boolean) = flowOf(DataState.data<Pooler, Throwable>(pooler))
            override suspend fun clearPoolerCache() = Unit
        }
        val repository = object : GPPoolerRepository by unused() {
            override fun fetchPool(refreshCache: Boolean, expertId: Int?) = flowOf(DataState.data<Pool, Throwable>(pool))
        }
        val now = object : DateProvider {
            override fun nowLocal() = DateTime(2024, 1, day).utc
        }
        (GPTradeAvailabilityUseCaseImpl(tokenPooler, repository, now).getTradeAvailabilityStatus()
            .first { !it.isPending() } as DataState.Data).value
    }

    @Test
    fun tradesAreOpenOnlyToAPoolerWhoMayTradeDuringAPeriod() {
        assertEquals(GPTradeAvailability.Available(period), availability(canTrade = true, day = 3))
        assertEquals(GPTradeAvailability.Unavailable(period), availability(canTrade = false, day = 3))
        assertEquals(GPTradeAvailability.NotSet, availability(canTrade = true, day = 20))
    }

    private fun unused(): GPPoolerRepository =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GPPoolerRepository::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as GPPoolerRepository
}
