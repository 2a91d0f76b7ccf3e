/*
 * Declares two list reads, episodes and seasons. Each takes a request builder, a request context
 * and a nullable backoff configuration, and returns a promise of the list. Unlike RteMemoryCache's
 * watch-preference read, neither offers a refresh flag.
 */
package ca.zenvazo.jasper.datasources.memorycache

import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.CapiSeason
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration

import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface CapiMemoryCache {

  fun getEpisodeList(requestBuilder: RequestBuilder, requestContext: JasperRequestContext, brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?): Promise<List<CapiEpisode>>

  fun getSeasonList(requestBuilder: RequestBuilder, requestContext: JasperRequestContext, brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?): Promise<List<CapiSeason>>
}
