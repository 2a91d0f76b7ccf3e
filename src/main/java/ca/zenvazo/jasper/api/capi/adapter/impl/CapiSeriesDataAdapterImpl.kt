/*
 * Loads a series' episodes and seasons as promises of app models. Episodes are fetched together
 * with the authentication flag, mapped by a CapiEpisodeMapper built from that flag, filtered and
 * then sorted. Seasons need no flag and go straight through CapiSeasonMapper.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.SeriesDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiEpisodeMapper
import ca.zenvazo.jasper.api.capi.mapper.CapiSeasonMapper
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

import kotlin.comparisons.compareBy
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast

@Instrumented
class CapiSeriesDataAdapterImpl(
    private val capiRepository: CapiRepository,
    private val isAuthenticated: Publisher<Boolean>,
    private val cancellableManager: CancellableManager
): SeriesDataAdapter {

    // Episodes without a number are placed last.
    private fun filterAndSortEpisodes(
        pair: Pair<List<CapiEpisode>, Boolean>
    ): Promise<List<JasperContent>> {
        // The pair comes from Promise.all in getEpisodes: the raw episodes and the authentication
        // flag.
        val (episodes, authenticated) = pair
        val mapper = CapiEpisodeMapper(authenticated)
        // Only items mapped to EPISODE are kept, then sorted ascending by episode number. The sort
        // is stable, so the numbers 3, null, 1 come out as 1, 3, null, and equal numbers keep
        // repository order.
        return Promise.resolve(
            mapper.mapAll(episodes)
                .filter { it.type in listOf(JasperContentType.EPISODE) }
                .sortedWith(compareBy(nullsLast(naturalOrder())) { it.episodeNumber })
        )
    }

    override fun getEpisodes(request: SeriesDataAdapter.GetEpisodesRequest): Promise<List<JasperContent>> {
        // The request and the first authentication value must both succeed before filtering and
        // sorting run.
        return Promise.all(
            capiRepository.getEpisodeList(
                destination = request.destination,
                mediaId = request.mediaId,
                seasonId = request.seasonId,
                language = request.uiLanguage,
                include = buildIncludeQueryParam(CapiEpisode.Fields.entries)
            ),
            isAuthenticated.toPromise(),
            cancellableManager = cancellableManager
        ).onSuccessReturn { filterAndSortEpisodes(it) }
    }

    override fun getSeasons(request: SeriesDataAdapter.GetSeasonsRequest): Promise<List<JasperSeason>> {
        return Promise.from(
            capiRepository.getSeasonList(request.destination, request.mediaId, request.uiLanguage),
            cancellableManager
        ).onSuccessReturn { seasons ->
            Promise.resolve(CapiSeasonMapper.mapAll(seasons))
        }
    }
}
