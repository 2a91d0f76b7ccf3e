/*
 * Hands out one CAPI memory cache and one RTE memory cache, each built on its first access from
 * the constructor's request factory and cancellable manager. Later reads return that same
 * instance. Nothing is created until a getter is read, so a caller that only uses one cache never
 * builds the other.
 */
package ca.zenvazo.jasper.datasources.memorycache.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.datasources.memorycache.CapiMemoryCache
import ca.zenvazo.jasper.datasources.memorycache.MemoryCacheProvider
import ca.zenvazo.jasper.datasources.memorycache.RteMemoryCache
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class MemoryCacheProviderImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    cancellableManager: CancellableManager
) : MemoryCacheProvider {

    /**
     * lazy with no mode argument is synchronized, so concurrent first reads still build a single
     * instance.
     */
    private val capiMemoryCacheLazy = lazy {
        createCapiMemoryCache(httpRequestFactory, cancellableManager)
    }

    private val rteMemoryCacheLazy = lazy {
        createRteMemoryCache(httpRequestFactory, cancellableManager)
    }

    /**
     * memoryNetworkDataSourceFactory is left out, so CapiMemoryCacheImpl builds its own default
     * factory.
     */
    private fun createCapiMemoryCache(httpRequestFactory: JasperHttpRequestFactory, cancellableManager: CancellableManager) = CapiMemoryCacheImpl(
        httpRequestFactory = httpRequestFactory,
        cancellableManager = cancellableManager
    )

    private fun createRteMemoryCache(httpRequestFactory: JasperHttpRequestFactory, cancellableManager: CancellableManager) = RteMemoryCacheImpl(
        httpRequestFactory = httpRequestFactory,
        cancellableManager = cancellableManager
    )

    override val capiMemoryCache: CapiMemoryCache
        get() = capiMemoryCacheLazy.value

    override val rteMemoryCache: RteMemoryCache
        get() = rteMemoryCacheLazy.value
}
