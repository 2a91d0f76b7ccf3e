/*
 * Loads the seasons of a series and the episodes of a season for the cast player, choosing a
 * backend from the cast configuration on each call. Each method first resolves the configuration,
 * then calls either the CAPI repository or the RTE repository and maps the result into Jasper
 * models. Only the CAPI episode path also reads the authentication publisher, because its mapper
 * is built from that flag. The two backends shape their results differently: CAPI episodes are
 * filtered and sorted here, while RTE results are returned in the order the mapper gives them.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.CastRepositoryProvider
import ca.zenvazo.jasper.api.adapter.SeriesDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiEpisodeMapper
import ca.zenvazo.jasper.api.capi.mapper.CapiSeasonMapper
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.api.rte.mapper.RteEpisodeMapper
import ca.zenvazo.jasper.api.rte.mapper.RteSeasonMapper
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.comparisons.compareBy
import kotlin.comparisons.nullsLast
import kotlin.comparisons.naturalOrder

import org.reactivestreams.Publisher

/**
 * isAuthenticated is read afresh on each CAPI episode request, so mapping reflects the sign-in
 * state at that moment.
 */
@Instrumented
class CastSeriesDataAdapterImpl(
    private val castRepositoryProvider: CastRepositoryProvider,
    private val isAuthenticated: Publisher<Boolean>,
    private val castConfigurationUseCase: JasperCastConfigurationUseCase,
) : SeriesDataAdapter {
    override fun getEpisodes(request: SeriesDataAdapter.GetEpisodesRequest): Promise<List<JasperContent>> {
        return Promise.from(castConfigurationUseCase.castPlayerConfiguration).onSuccessReturn {
            when (it.backendConfiguration.apiDataSource) {
                JasperApiDataSource.CAPI,
                JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY,
                -> {
                    // Promise.all waits for both the episode list and the authentication flag, and
                    // its results are destructured in argument order as (episodes, isAuth). Every
                    // Fields entry goes into the include parameter.
                    Promise.all(
                        castRepositoryProvider.castCapiRepository.getEpisodeList(
                            destination = request.destination,
                            mediaId = request.mediaId,
                            seasonId = request.seasonId,
                            language = request.uiLanguage,
                            include = CapiEpisode.Fields.entries.buildIncludeQueryParam(),
                        ),
                        isAuthenticated.toPromise(),
                    ).onSuccessReturn { (episodes, isAuth) ->
                        Promise.resolve(
                            CapiEpisodeMapper(isAuth).mapAll(episodes)
                                .filter { it.type in listOf(JasperContentType.EPISODE) }
                                .sortedWith(compareBy(nullsLast(naturalOrder())) { it.episodeNumber }),
                        )
                    }
                }
                // The RTE path is keyed only by seasonId, ignoring mediaId and destination, and
                // returns mapper output without the type filter or sort used for CAPI.
                JasperApiDataSource.FLEXMON -> {
                    Promise.from(
                        castRepositoryProvider.castRteRepository
                            .getEpisodes(
                                seasonId = request.seasonId,
                                uiLanguage = request.uiLanguage,
                                playbackLanguage = request.playbackLanguage,
                            ),
                    ).onSuccessReturn { episodeList ->
                        Promise.resolve(RteEpisodeMapper.mapAll(episodeList))
                    }
                }
            }
        }
    }

    override fun getSeasons(request: SeriesDataAdapter.GetSeasonsRequest): Promise<List<JasperSeason>> {
        return Promise.from(castConfigurationUseCase.castPlayerConfiguration).onSuccessReturn {
            when (it.backendConfiguration.apiDataSource) {
                JasperApiDataSource.CAPI,
                JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY,
                -> {
                    // CAPI seasons are requested without an include parameter and returned in
                    // mapper order, with no filtering or sorting.
                    Promise.from(
                        castRepositoryProvider.castCapiRepository
                            .getSeasonList(
                                destination = request.destination,
                                mediaId = request.mediaId,
                                language = request.uiLanguage,
                            ),
                    ).onSuccessReturn { seasons ->
                        Promise.resolve(CapiSeasonMapper.mapAll(seasons))
                    }
                }
                JasperApiDataSource.FLEXMON -> {
                    // RTE seasons are keyed by mediaId with both languages and ignore destination.
                    Promise.from(
                        castRepositoryProvider.castRteRepository
                            .getSeasons(
                                mediaId = request.mediaId,
                                uiLanguage = request.uiLanguage,
                                playbackLanguage = request.playbackLanguage,
                            ),
                    ).onSuccessReturn { seasons ->
                        Promise.resolve(RteSeasonMapper.mapAll(seasons))
                    }
                }
            }
        }
    }
}
