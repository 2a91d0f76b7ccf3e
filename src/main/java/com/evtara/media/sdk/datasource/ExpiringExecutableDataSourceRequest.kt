/*
 * Describes a cacheable read: cacheableId keys the cache, block builds the publisher that fetches
 * data, and expiredInMilliseconds sets how long results stay fresh.
 */
package com.evtara.media.sdk.datasource

import com.dralanor.trikot.datasources.DataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
data class ExpiringExecutableDataSourceRequest<T>(
    override val cacheableId: String,
    val expiredInMilliseconds: Long,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    val block: () -> Publisher<T>
) : DataSourceRequest
