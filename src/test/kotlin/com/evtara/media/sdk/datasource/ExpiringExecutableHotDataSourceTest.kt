package com.evtara.media.sdk.datasource

import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/** The expiring cache every fetched response goes through: when a read runs its request again. */
class ExpiringExecutableHotDataSourceTest {

    private var calls = 0

    private fun request(
        expiresIn: Long,
        type: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
        fail: Boolean = false
    ) = ExpiringExecutableDataSourceRequest("schedule-nhl", expiresIn, type) {
        calls++
        if (fail) Publishers.error<String>(IllegalStateException("offline")) else just("response $calls")
    }

    private fun <T> Publisher<T>.last(): T? {
        var value: T? = null
        subscribe(object : Subscriber<T> {
            override fun onSubscribe(s: Subscription) = s.request(Long.MAX_VALUE)
            override fun onNext(t: T) { value = t }
            override fun onError(t: Throwable) = Unit
            override fun onComplete() = Unit
        })
        return value
    }

    @Test
    fun aFreshValueIsServedFromMemoryAndRefreshOrExpiryRunsTheRequestAgain() {
        val dataSource = ExpiringExecutableHotDataSource<String>()

        val first = dataSource.read(request(60_000)).last() as DataState.Data
        assertEquals("response 1", first.value.value)
        assertTrue(first.value.expiredEpoch > System.currentTimeMillis())

        dataSource.read(request(60_000)).last()
        assertEquals(1, calls)

        val refreshed = dataSource.read(request(60_000, DataSourceRequest.Type.REFRESH_CACHE)).last() as DataState.Data
        assertEquals("response 2", refreshed.value.value)

        val stale = ExpiringExecutableHotDataSource<String>()
        stale.read(request(-1)).last()
        val again = stale.read(request(-1)).last() as DataState.Data
        assertEquals(4, calls)
        assertEquals("response 4", again.value.value)
    }

    @Test
    fun aFailedReadIsTriedAgainOnTheNextRead() {
        val dataSource = ExpiringExecutableHotDataSource<String>()

        val failed = dataSource.read(request(60_000, fail = true)).last()
        assertTrue(failed is DataState.Error)

        val retried = dataSource.read(request(60_000)).last() as DataState.Data
        assertEquals(2, calls)
        assertEquals("response 2", retried.value.value)
    }
}
