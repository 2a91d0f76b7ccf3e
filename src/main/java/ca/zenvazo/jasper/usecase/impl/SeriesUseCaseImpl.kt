/*
 * Builds episode and season list streams for a series, re-issuing each request through the series
 * data adapter whenever the UI language publisher emits, so results follow the current UI
 * language. The raw adapter stream is turned into a DataState stream by mapToDataState, and the
 * episode stream can then drop locked items. The caller's playback language stays fixed for the
 * life of each returned publisher, and only a new UI language triggers a new request.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.SeriesDataAdapter
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.usecase.SeriesUseCase
import ca.zenvazo.jasper.utils.mapToDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class SeriesUseCaseImpl(
    private val seriesDataAdapter: SeriesDataAdapter,
    private val uiLanguages: Publisher<JasperUILanguage>
) : SeriesUseCase {

    /**
     * Filtering runs after mapToDataState, so it only sees DataState values; when
     * shouldFilterLockedContent is false every state passes through unchanged.
     */
    override fun fetchEpisodeList(
        destination: String,
        mediaId: String,
        seasonId: String,
        playbackLanguage: String,
        shouldFilterLockedContent: Boolean
    ): Publisher<DataState<List<JasperContent>, Throwable>> =
        uiLanguages.switchMap { uiLanguage ->
            requestEpisodes(
                destination,
                mediaId,
                seasonId,
                playbackLanguage,
                uiLanguage
            )
        }.mapToDataState().map { contentDataState -> filterLockedContent(shouldFilterLockedContent, contentDataState) }

    override fun fetchSeasonList(
        destination: String,
        mediaId: String,
        playbackLanguage: String
    ): Publisher<DataState<List<JasperSeason>, Throwable>> =
        uiLanguages.switchMap { uiLanguage ->
            requestSeasons(
                destination,
                mediaId,
                playbackLanguage,
                uiLanguage
            )
        }.mapToDataState()

    /**
     * Arguments are positional in the request's order, which puts uiLanguage ahead of
     * playbackLanguage, unlike this method's parameters.
     */
    private fun requestEpisodes(
        destination: String,
        mediaId: String,
        seasonId: String,
        playbackLanguage: String,
        uiLanguage: JasperUILanguage
    ) =
        seriesDataAdapter.getEpisodes(
            SeriesDataAdapter.GetEpisodesRequest(destination, mediaId, seasonId, uiLanguage, playbackLanguage)
        )

    private fun requestSeasons(destination: String, mediaId: String, playbackLanguage: String, uiLanguage: JasperUILanguage) =
        seriesDataAdapter.getSeasons(
            SeriesDataAdapter.GetSeasonsRequest(destination, mediaId, uiLanguage, playbackLanguage)
        )

    private fun filterLockedContent(
        shouldFilterLockedContent: Boolean,
        dataState: DataState<List<JasperContent>, Throwable>
    ) = if (shouldFilterLockedContent) removeLockedContent(dataState) else dataState

    /**
     * Only a Data state is filtered, by keeping items whose isLocked is false: A (locked), B, C
     * (locked) becomes just B, and an all-locked list becomes empty Data rather than an error. Any
     * other state is returned as it is.
     */
    private fun removeLockedContent(contentDataState: DataState<List<JasperContent>, Throwable>): DataState<List<JasperContent>, Throwable> =
        when (contentDataState) {
            is DataState.Data -> contentDataState.copy(contentDataState.value.filter { it.isLocked.not() })
            else -> contentDataState
        }
}
