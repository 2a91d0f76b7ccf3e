/*
 * Declares the RTE reads and one write. Episodes and seasons take a nullable backoff
 * configuration, watch preferences take a refresh flag instead, and updateWatchPreferences sends
 * new preferences and returns a promise of preferences.
 */
package ca.zenvazo.jasper.datasources.memorycache

import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason

import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface RteMemoryCache {

  fun getEpisodes(requestBuilder: RequestBuilder, requestContext: JasperRequestContext, brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?): Promise<List<RteEpisode>>

  fun getSeasons(requestBuilder: RequestBuilder, requestContext: JasperRequestContext, brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?): Promise<List<RteSeason>>

  /**
   * refreshCache lets a caller ask for a cache refresh and defaults to false.
   */
  fun getWatchPreferences(requestBuilder: RequestBuilder, requestContext: JasperRequestContext, refreshCache: Boolean = false): Promise<RteWatchPreferences>

  /**
   * Takes no backoff configuration or refresh flag, unlike the reads above.
   */
  fun updateWatchPreferences(requestBuilder: RequestBuilder, requestContext: JasperRequestContext, data: RteWatchPreferences): Promise<RteWatchPreferences>
}
