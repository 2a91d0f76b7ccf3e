/*
 * Serves series navigation for RTE: it returns the seasons for a media id and the episodes for a
 * season id. Each list is fetched from the repository with the UI and playback languages and
 * converted with its own mapper. Both calls follow the same shape, wrapping the repository result
 * in a Promise bound to the CancellableManager and mapping the whole list on success.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.SeriesDataAdapter
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.api.rte.mapper.RteEpisodeMapper
import ca.zenvazo.jasper.api.rte.mapper.RteSeasonMapper
import ca.zenvazo.jasper.api.rte.repository.RteRepository

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RteSeriesDataAdapterImpl(
    private val rteRepository: RteRepository,
    private val cancellableManager: CancellableManager
) : SeriesDataAdapter {

    override fun getSeasons(request: SeriesDataAdapter.GetSeasonsRequest): Promise<List<JasperSeason>> {
        return Promise.from(rteRepository.getSeasons(request.mediaId, request.uiLanguage, request.playbackLanguage), cancellableManager)
            .onSuccessReturn { seasons -> Promise.resolve(RteSeasonMapper.mapAll(seasons)) }
    }

    /**
     * Episodes come back as plain Jasper content, not playback contexts, through RteEpisodeMapper.
     */
    override fun getEpisodes(request: SeriesDataAdapter.GetEpisodesRequest): Promise<List<JasperContent>> {
        return Promise.from(rteRepository.getEpisodes(request.seasonId, request.uiLanguage, request.playbackLanguage), cancellableManager)
            .onSuccessReturn { episodes ->
                Promise.resolve(RteEpisodeMapper.mapAll(episodes))
            }
    }
}
