/*
 * Supplies five memory data sources. Three serve RTE episodes, seasons and watch preferences, and
 * two serve CAPI episode and season responses.
 */
package ca.zenvazo.jasper.datasources.memorycache

import ca.zenvazo.jasper.api.capi.models.CapiEpisodesResponse
import ca.zenvazo.jasper.api.capi.models.CapiSeasonListResponse
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface MemoryNetworkDataSourceFactory {
  val rteEpisodeNetworkDataSource: MemoryDataSource<List<RteEpisode>>
  val rteSeasonNetworkDataSource: MemoryDataSource<List<RteSeason>>
  /**
   * The CAPI sources hold whole response objects, while the RTE episode and season sources hold
   * plain lists.
   */
  val capiEpisodeNetworkDataSource: MemoryDataSource<CapiEpisodesResponse>
  val capiSeasonNetworkDataSource: MemoryDataSource<CapiSeasonListResponse>
  val watchPreferencesNetworkDataSource: MemoryDataSource<RteWatchPreferences>
}
