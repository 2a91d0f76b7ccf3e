/*
 * Declares read operations for seasons, episodes, schedules and playback context, each taking a UI
 * language and a playback language string. Seasons and episodes come back as single-result
 * Promises, while schedules and playback context come back as reactive-streams Publishers.
 */
package ca.zenvazo.jasper.api.rte.repository

import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.api.rte.model.RteSchedule
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface CastRteRepository {
    fun getSeasons(
        mediaId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Promise<List<RteSeason>>

    /**
     * Episodes are looked up by a season id, such as RteSeason.id, rather than by the media id
     * that getSeasons takes.
     */
    fun getEpisodes(
        seasonId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Promise<List<RteEpisode>>

    fun getSchedules(
        contentId: String,
        startTime: String,
        endTime: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Publisher<List<RteSchedule>>

    fun getContentPlaybackContext(
        contentId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Publisher<RteContentPlaybackContext>
}
