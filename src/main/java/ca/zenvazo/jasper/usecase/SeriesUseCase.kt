/*
 * Declares the series lookups: the seasons for a media id, then the episodes of one season. Each
 * is returned as a DataState stream carrying a list or a Throwable.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperSeason

import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface SeriesUseCase {
    fun fetchSeasonList(
        destination: String,
        mediaId: String,
        playbackLanguage: String
    ): Publisher<DataState<List<JasperSeason>, Throwable>>

    /**
     * Needs a seasonId on top of the season lookup's inputs, plus a flag for filtering out locked
     * content.
     */
    fun fetchEpisodeList(
        destination: String,
        mediaId: String,
        seasonId: String,
        playbackLanguage: String,
        shouldFilterLockedContent: Boolean
    ): Publisher<DataState<List<JasperContent>, Throwable>>
}
