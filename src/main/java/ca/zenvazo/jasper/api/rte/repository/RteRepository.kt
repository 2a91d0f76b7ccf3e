/*
 * Declares read operations for playback contexts, seasons, episodes, schedules and bookmarks, all
 * returned as reactive-streams Publishers. Unlike CastRteRepository, seasons and episodes come
 * back as Publishers here, and getSchedules takes no playback language.
 */
package ca.zenvazo.jasper.api.rte.repository

import ca.zenvazo.jasper.api.rte.model.RteBookmark
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.api.rte.model.RteSchedule
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface RteRepository {
    /**
     * Returns a list of contexts for a content id, whereas getUpNextContentPlaybackContext returns
     * a single context.
     */
    fun getWatchNextContentPlaybackContexts(
        contentId: String,
        uiLanguage: JasperUILanguage
    ): Publisher<List<RteContentPlaybackContext>>

    fun getUpNextContentPlaybackContext(
        contentId: String,
        uiLanguage: JasperUILanguage
    ): Publisher<RteContentPlaybackContext>

    fun getContentPlaybackContext(
        contentId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Publisher<RteContentPlaybackContext>

    fun getSeasons(
        mediaId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Publisher<List<RteSeason>>

    fun getEpisodes(
        seasonId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Publisher<List<RteEpisode>>

    fun getSchedules(
        contentId: String,
        startTime: String,
        endTime: String,
        uiLanguage: JasperUILanguage
    ): Publisher<List<RteSchedule>>

    /**
     * This is the only lookup with no language argument; it is keyed by content id together with
     * content package id.
     */
    fun getBookmark(
        contentId: String,
        contentPackageId: String,
    ): Publisher<RteBookmark>
}
