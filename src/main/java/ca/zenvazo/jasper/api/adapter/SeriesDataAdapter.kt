/*
 * Declares the asynchronous contract for browsing a series: fetch the seasons of a media item,
 * then the episodes of one chosen season. Each call takes an immutable request value and returns a
 * Promise that resolves to a list.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SeriesDataAdapter {
    data class GetSeasonsRequest(val destination: String,
                                 val mediaId: String,
                                 val uiLanguage: JasperUILanguage,
                                 val playbackLanguage: String
    )

    /**
     * Same fields as GetSeasonsRequest plus seasonId, which narrows the lookup to a single season
     * of the same media.
     */
    data class GetEpisodesRequest(val destination: String,
                                  val mediaId: String,
                                  val seasonId: String,
                                  val uiLanguage: JasperUILanguage,
                                  val playbackLanguage: String)

    fun getSeasons(request: GetSeasonsRequest): Promise<List<JasperSeason>>
    fun getEpisodes(request: GetEpisodesRequest): Promise<List<JasperContent>>
}
