/*
 * Turns a publisher that is built on demand into a data source read. Each request carries a block
 * that creates the publisher, and reading the request runs that block inside an executable
 * publisher. The optional cacheDataSource is passed to BaseDataSource, which receives the
 * request's cacheableId and requestType along with it.
 */
package com.evtara.media.um.http

import com.dralanor.trikot.datasources.BaseDataSource
import com.dralanor.trikot.datasources.DataSource
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.executable.BaseExecutablePublisher
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher

open class ExecutableDataSource<T>(cacheDataSource: DataSource<ExecutableDataSourceRequest<T>, T>? = null) : BaseDataSource<ExecutableDataSourceRequest<T>, T>(cacheDataSource) {

    override fun internalRead(request: ExecutableDataSourceRequest<T>): ExecutablePublisher<T> =
        object : BaseExecutablePublisher<T>() {
            override fun internalRun(cancellableManager: CancellableManager) {
                // The block is invoked here, so each run builds a fresh publisher. first() keeps
                // only its first value and dispatches it as success. An error is dispatched as an
                // error, and completion ends the executable.
                request.block().first().subscribe(cancellableManager,
                    { dispatchSuccess(it) },
                    { dispatchError(it) },
                    { complete() })
            }
        }
}
