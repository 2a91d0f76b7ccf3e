/*
 * A flow-based data source that runs a request's block and stamps the result with an absolute
 * expiry time. The library base class receives the optional cache source and coroutine context
 * unchanged, and decides when to reuse a cached value.
 */
package com.evtara.media.sdk.datasource

import com.dralanor.trikot.datasources.flow.BaseExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Clock

@Instrumented
open class ExpiringExecutableFlowDataSource<T>(
    cacheDataSource: FlowDataSource<ExpiringExecutableFlowDataSourceRequest<T>, FlowDataSourceExpiringValue<T>>? = null,
    coroutineContext: CoroutineContext = EmptyCoroutineContext
) : BaseExpiringExecutableFlowDataSource<ExpiringExecutableFlowDataSourceRequest<T>, T>(
    cacheDataSource,
    coroutineContext
) {
    /**
     * Expiry is counted from when this read runs. With the clock at 1,000,000 ms and
     * expiredInMilliseconds at 30,000, the value expires at epoch 1,030,000.
     */
    override suspend fun internalRead(request: ExpiringExecutableFlowDataSourceRequest<T>): FlowDataSourceExpiringValue<T> {
        return FlowDataSourceExpiringValue(
            request.block(),
            Clock.System.now().toEpochMilliseconds() + request.expiredInMilliseconds
        )
    }
}
