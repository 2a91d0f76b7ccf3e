/*
 * Builds memory-cache reads for subclasses. getData turns a request builder and context into a
 * MemoryDataSourceRequest through getRequest, then reads it from the given data source. A
 * per-instance map of cache keys decides whether each read refreshes or reuses the cache.
 * Registering with the cancellable manager at construction makes cancellation call the subclass's
 * cleanUpDataSources.
 */
package ca.zenvazo.jasper.datasources.memorycache

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.mutable

import com.dralanor.trikot.datasources.DataSource
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

@Instrumented
abstract class BaseMemoryCache(
    protected val httpRequestFactory: JasperHttpRequestFactory,
    cancellableManager: CancellableManager
) {
  /**
   * Holds each cache key already requested, mapped to true. A key that is absent or not true gets
   * a refresh on its next request. This class only ever sets entries to true and never removes
   * them.
   */
  private val cacheEntries = atomic(mapOf<String, Boolean>())

  init {
    // Registering in the constructor means every instance is cleaned up when the manager cancels,
    // so subclasses need not register themselves.
    cancellableManager.add { cleanUpOnCancel() }
  }

  private fun cleanUpOnCancel() {
    cleanUpDataSources()
  }

  protected abstract fun cleanUpDataSources()

  // The first request for an id refreshes the cache; later ones reuse it unless a refresh is forced.
  private fun resolveRequestType(cacheableId: String, forceRefresh: Boolean): DataSourceRequest.Type {
    // The key is marked after the check. For key K, the first call returns REFRESH_CACHE and marks
    // K, and a second unforced call returns USE_CACHE. A forced call returns REFRESH_CACHE and
    // leaves K marked.
    val type = if (forceRefresh || cacheEntries.value[cacheableId] != true) DataSourceRequest.Type.REFRESH_CACHE else DataSourceRequest.Type.USE_CACHE
    cacheEntries.mutable { markCached(cacheableId) }
    return type
  }

  private fun MutableMap<String, Boolean>.markCached(cacheableId: String) {
    put(cacheableId, true)
  }

  /**
   * Slashes become underscores, as in the path part, and null becomes "null".
   */
  private fun toCacheKeyPart(it: Any?): CharSequence = it.toString().replace('/', '_')

  protected fun getRequest(
    name: String,
    requestBuilder: RequestBuilder,
    requestContext: JasperRequestContext,
    applyHttpRetryBackoff: Boolean = false,
    brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration? = null,
    forceRefresh: Boolean = false
  ): MemoryDataSourceRequest {
        // Example: path "/shows/12", identifier "ep" and arguments [3, "a/b"] give
        // "_shows_12_ep_3_a_b". A null path with no arguments gives "default_path_ep_", because
        // joinToString still emits its prefix for an empty list.
        val cacheableId = "${requestBuilder.path?.replace('/', '_') ?: "default_path"}_${requestContext.identifier}" +
            "${requestContext.arguments.joinToString(prefix = "_", separator = "_") { toCacheKeyPart(it) }}"
        // Each call marks the key, so building a request counts as the first request even if it is
        // never read.
        val requestType = resolveRequestType(cacheableId, forceRefresh)

        // Expiry is left at the request's one-day default.
        return MemoryDataSourceRequest(name, requestBuilder, requestContext, applyHttpRetryBackoff, brandPlayerHttpBackoffPolicyConfiguration, cacheableId, requestType)
    }

  protected fun <T> getData(
    name: String,
    dataSource: DataSource<MemoryDataSourceRequest, T>,
    requestBuilder: RequestBuilder,
    requestContext: JasperRequestContext,
    applyHttpRetryBackoff: Boolean = false,
    brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration? = null,
    forceRefresh: Boolean = false
  ): Publisher<DataState<T, Throwable>> {
    // A new request is built on every call, so the refresh-or-reuse decision is made per read.
    return dataSource.read(
        getRequest(
            name,
            requestBuilder,
            requestContext,
            applyHttpRetryBackoff,
            brandPlayerHttpBackoffPolicyConfiguration,
            forceRefresh
        )
    )
  }

  /**
   * buildUrl runs on every call, only to produce this debug line.
   */
  protected fun logFunctionCall(tag: String, functionName: String, requestBuilder: RequestBuilder) {
    JasperLogger.instance.d(tag, "$functionName: ${requestBuilder.buildUrl()}")
  }

}
