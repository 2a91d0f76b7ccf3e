/*
 * Declares season and episode lookups for a series, each returning a Promise of a list and taking
 * an optional include that defaults to null.
 */
package ca.zenvazo.jasper.api.capi.repository

import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.CapiSeason
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.promise.Promise

interface CapiSeriesRepository {
    fun getSeasonList(destination: String, mediaId: String, language: JasperUILanguage, include: String? = null): Promise<List<CapiSeason>>
    /**
     * Episodes are scoped by both the media id and a season id.
     */
    fun getEpisodeList(
        destination: String,
        mediaId: String,
        seasonId: String,
        language: JasperUILanguage,
        include: String? = null
    ): Promise<List<CapiEpisode>>
}
