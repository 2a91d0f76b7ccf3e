/*
 * A publisher-based hot data source. internalRead runs the request block and stamps each result
 * with an expiry, and internalShouldRead tells the base class when to fetch again.
 */
package com.evtara.media.sdk.datasource

import com.dralanor.trikot.datasources.BaseHotDataSource
import com.dralanor.trikot.datasources.DataSource
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Clock

@Instrumented
open class ExpiringExecutableHotDataSource<T>(
    cacheDataSource: DataSource<ExpiringExecutableDataSourceRequest<T>, ExpiringValue<T>>? = null
) : BaseHotDataSource<ExpiringExecutableDataSourceRequest<T>, ExpiringValue<T>>(cacheDataSource) {

    /**
     * The timestamp is taken inside map, so expiry counts from when the publisher delivers a
     * value, not from when the read started.
     */
    override fun internalRead(request: ExpiringExecutableDataSourceRequest<T>): Promise<ExpiringValue<T>> {
        return Promise.from(request.block().map { mapToExpiringValue(request, it) })
    }

    /**
     * Pending never triggers a new read, so a read already in flight is not duplicated. Error
     * always retries.
     */
    override fun internalShouldRead(
        request: ExpiringExecutableDataSourceRequest<T>,
        data: DataState<ExpiringValue<T>, Throwable>
    ): Boolean = when (data) {
        is DataState.Pending -> false
        is DataState.Data -> {
            // REFRESH_CACHE forces a read even for fresh data. USE_CACHE reads only once isExpired
            // is true.
            request.requestType == DataSourceRequest.Type.REFRESH_CACHE || data.value.isExpired
        }
        is DataState.Error -> true
    }

    /**
     * Does nothing for any cacheableId.
     */
    override fun delete(cacheableId: Any) = Unit

    private fun mapToExpiringValue(request: ExpiringExecutableDataSourceRequest<T>, value: T): ExpiringValue<T> {
        return ExpiringValue(
            value = value,
            expiredEpoch = Clock.System.now().toEpochMilliseconds() + request.expiredInMilliseconds
        )
    }
}
