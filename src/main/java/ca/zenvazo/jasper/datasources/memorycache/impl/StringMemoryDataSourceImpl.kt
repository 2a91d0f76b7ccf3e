/*
 * Serves string response bodies fetched over HTTP, backed by an in-memory cache that is passed to
 * the base data source. A read builds a cold publisher that executes the request's builder and
 * maps the response to its body string. It then applies retry backoff as the request configures it
 * and wraps API errors under the request's name. The outcome is relayed to the executable
 * publisher as success or error. Saves write straight into the same cache.
 */
package ca.zenvazo.jasper.datasources.memorycache.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.datasources.memorycache.MemoryDataSource
import ca.zenvazo.jasper.datasources.memorycache.MemoryDataSourceRequest
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff

import com.dralanor.trikot.datasources.BaseDataSource
import com.dralanor.trikot.datasources.MemoryCacheDataSource
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.executable.BaseExecutablePublisher
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise

class StringMemoryDataSourceImpl(
    private val memoryDataSource: MemoryCacheDataSource<MemoryDataSourceRequest, String?> = MemoryCacheDataSource(),
    private val httpRequestFactory: JasperHttpRequestFactory
) : BaseDataSource<MemoryDataSourceRequest, String?>(memoryDataSource), MemoryDataSource<String?> {

    /**
     * Anonymous subclass whose wrapApiException and getBackoffPolicy helpers are reached through
     * the with() block in internalRead.
     */
    private val baseHttpRepository: BaseHttpRepository = object : BaseHttpRepository(httpRequestFactory) {}

    override fun cleanAllResources() {
        cleanAll()
    }

    override fun save(request: MemoryDataSourceRequest, data: String?) {
        // Writes into the same cache instance given to the base class.
        memoryDataSource.save(request, data)
    }

    override fun internalRead(request: MemoryDataSourceRequest): ExecutablePublisher<String?> = object : BaseExecutablePublisher<String?>() {
        override fun internalRun(cancellableManager: CancellableManager) {
            with(baseHttpRepository) {
                // The HTTP call sits inside a ColdPublisher, so it starts only on subscription,
                // which lets the backoff layer subscribe again to repeat it.
                val publisher = wrapApiException(
                    ColdPublisher { coldCancellableManager ->
                        httpRequestFactory.request(request.requestBuilder).execute(coldCancellableManager).map { it.bodyString }
                    }.applyHttpRetryBackoff(
                        request.applyHttpRetryBackoff,
                        getBackoffPolicy(request.brandPlayerHttpBackoffPolicyConfiguration)
                    ),
                    request.name
                )
                // The promise carries the publisher's result, and its value or error is forwarded
                // to this executable publisher's subscribers.
                Promise.from(publisher).onSuccess {
                    publishSuccess(it)
                }.onError {
                    publishError(it)
                }
            }
        }
    }
}
