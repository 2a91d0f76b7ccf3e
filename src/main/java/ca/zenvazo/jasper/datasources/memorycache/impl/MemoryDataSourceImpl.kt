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
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.KSerializer
import org.reactivestreams.Publisher

/**
 * Generic memory-cached data source. Reads run an HTTP request whose body is decoded with
 * serializer. The cache is handed to BaseDataSource and also kept here so that save can write to
 * it directly.
 */
@Instrumented
internal class MemoryDataSourceImpl<T>(
    memoryDataSource: MemoryCacheDataSource<MemoryDataSourceRequest, T> = MemoryCacheDataSource(),
    private val serializer: KSerializer<T>,
    private val httpRequestFactory: JasperHttpRequestFactory
) : BaseDataSource<MemoryDataSourceRequest, T>(memoryDataSource), MemoryDataSource<T> {

    /**
     * The constructor parameter is not a property, so it is captured here for save.
     */
    private val cacheDataSource = memoryDataSource

    /**
     * Local repository used only for executing requests, wrapping errors and picking a backoff
     * policy.
     */
    private val baseHttpRepository = object : BaseHttpRepository(httpRequestFactory) {
        override val apiId: String = "MemoryDataSource"
    }

    override fun internalRead(request: MemoryDataSourceRequest): ExecutablePublisher<T> =
        object : BaseExecutablePublisher<T>() {
            private fun executeRequest(
                repository: BaseHttpRepository,
                request: MemoryDataSourceRequest,
                dataSource: MemoryDataSourceImpl<T>,
                cancellableManager: CancellableManager
            ): Publisher<T> = repository.execute(request.requestBuilder, dataSource.serializer, cancellableManager, request.requestContext)

            private fun onResponseSuccess(executablePublisher: BaseExecutablePublisher<T>, it: T) {
                executablePublisher.dispatchSuccess(it)
            }

            private fun onResponseError(executablePublisher: BaseExecutablePublisher<T>, error: Throwable) {
                executablePublisher.dispatchError(error)
            }

            // The request is created inside a ColdPublisher, so each subscription issues its own
            // execute call. That publisher is wrapped with backoff first, then with error wrapping
            // labelled by request.name. The promise delivers the first value or error.
            public override fun internalRun(cancellableManager: CancellableManager) {
                Promise.from(
                    with(baseHttpRepository) {
                        ColdPublisher { cancellableManager ->
                            executeRequest(baseHttpRepository, request, this@MemoryDataSourceImpl, cancellableManager)
                        }.applyHttpRetryBackoff(
                            enabled = request.applyHttpRetryBackoff,
                            backoffPolicy = baseHttpRepository.getBackoffPolicy(request.brandPlayerHttpBackoffPolicyConfiguration)
                        ).wrapApiException(request.name)
                    }
                )
                    .onSuccess {
                        // Here this is the executable publisher, so the result reaches its
                        // subscribers.
                        onResponseSuccess(this, it)
                    }
                    .onError {
                        onResponseError(this, it)
                    }
            }
        }

    /**
     * Writes straight into the memory cache without any network call. Null data is passed through
     * unchanged.
     */
    override fun save(request: MemoryDataSourceRequest, data: T?) {
        cacheDataSource.save(request, data)
    }

    override fun cleanAllResources() {
        cleanAll()
    }
}
