/*
 * Request for ExecutableDataSource: cacheableId identifies the result, requestType defaults to
 * USE_CACHE, and block builds the publisher that produces it.
 */
package com.evtara.media.um.http

import com.dralanor.trikot.datasources.DataSourceRequest
import org.reactivestreams.Publisher

data class ExecutableDataSourceRequest<T>(override val cacheableId: String,
                                          override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
                                          val block: () -> Publisher<T> )
    : DataSourceRequest
