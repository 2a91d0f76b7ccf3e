/*
 * Loads the episode and season lists of a series from the repository and returns them as DataState
 * streams. Each method switchMaps on the UI language, so a language change re-requests the data in
 * that language and drops the earlier request. Episode lists are filtered and sorted, while season
 * lists are returned in repository order.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.api.capi.models.JasperEpisodeContent
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.models.JasperSeason
import ca.zenvazo.jasper.api.capi.repositories.SeriesRepository
import ca.zenvazo.jasper.api.capi.usecase.CapiUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperSeriesUseCase
import ca.zenvazo.jasper.utils.mapToDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

class JasperSeriesUseCaseImpl(
    private val seriesRepository: SeriesRepository,
    private val uiLanguage: Publisher<JasperLanguage>,
) : JasperSeriesUseCase, CapiUseCase {

    override fun fetchEpisodeList(
        destination: String,
        mediaId: String,
        seasonId: String,
    ): Publisher<DataState<List<JasperEpisodeContent>, Throwable>> {
        val episodePublisher = uiLanguage switchMap {
            // Keeps only EPISODE items and sorts them by episode number with nulls last, so 3,
            // null, 1 becomes 1, 3, null.
            seriesRepository.getEpisodeList(
                destination = destination,
                seriesId = mediaId,
                seasonId = seasonId,
                language = it,
                include = buildInclude(JasperEpisodeContent.Fields.values()),
            ) map { response ->
                response.filter { content ->
                    content.type in listOf(JasperContentItem.Type.EPISODE)
                }.sortedWith(compareBy(nullsLast(naturalOrder())) { content -> content.episodeNumber })
            }
        }

        return episodePublisher.mapToDataState()
    }

    override fun fetchSeasonList(
        destination: String,
        mediaId: String,
    ): Publisher<DataState<List<JasperSeason>, Throwable>> {
        return (uiLanguage switchMap {
            seriesRepository.getSeasonList(
                destination,
                mediaId,
                it,
            )
        }).mapToDataState()
    }
}
