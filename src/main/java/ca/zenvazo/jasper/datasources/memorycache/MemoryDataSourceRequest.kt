/*
 * Carries one memory-cache read for a Trikot data source: the HTTP request builder, context and
 * retry-backoff settings, plus the cache key, request type and expiry.
 */
package ca.zenvazo.jasper.datasources.memorycache

import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration

import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.ExpiringDataSourceRequest
import com.dralanor.trikot.http.RequestBuilder
import com.newrelic.agent.android.instrumentation.Instrumented

import java.util.concurrent.TimeUnit

/**
 * cacheableId and requestType come from BaseMemoryCache.getRequest. expiredInMilliseconds defaults
 * to one day, 86,400,000 ms, unless a caller passes another value.
 */
@Instrumented
class MemoryDataSourceRequest(
    val name: String,
    val requestBuilder: RequestBuilder,
    val requestContext: JasperRequestContext,
    val applyHttpRetryBackoff: Boolean,
    val brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    override val cacheableId: String,
    override val requestType: DataSourceRequest.Type,
    override val expiredInMilliseconds: Long = TimeUnit.DAYS.toMillis(1),
) : ExpiringDataSourceRequest
