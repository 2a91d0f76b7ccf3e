/*
 * Listens for video player analytics events and, once per playback session, fetches the current
 * season's episodes and passes them to the plugin callback as a season info bundle. It registers
 * with the shared analytics manager in initialize and unregisters in release. A playing event
 * starts a fetch only while the session flag is clear. A replay event or an episode click clears
 * the flag, so the next playing event fetches again.
 */
package ca.zenvazo.lib.vidi.plugin

import android.os.Bundle
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.vidi.capi.contents.CapiContent
import ca.zenvazo.lib.vidi.capi.contents.CapiContents
import ca.zenvazo.lib.vidi.player.controller.VideoPlayerController
import ca.zenvazo.lib.vidi.player.info.EpisodeInfo
import ca.zenvazo.lib.vidi.player.info.Info
import ca.zenvazo.lib.vidi.player.info.SeasonInfo
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.toBrandConfigLanguage
import ca.zenvazo.lib.vidi.video.NetworkService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EpisodesVidiPlugin(
    private val userLoggedIn: Boolean,
    private val uiLanguage: Language = Language.EN,
    private val scope: CoroutineScope,
    private val networkService: NetworkService,
) : VidiPlugin, AnalyticsComponent, VideoPlayerController.ControllerListener {

    /**
     * True once a fetch has been launched for the current session, so repeated playing events
     * don't refetch.
     */
    private var sessionStarted = false

    private lateinit var pluginCallback: VidiPlugin.Callback

    override fun getSupportedEvents(): List<String> = listOf(
        "video_player_state_playing",
        "video_player_replay",
    )

    override fun onEventPosted(event: AnalyticsEvent) {
        when (event.name) {
            "video_player_replay" -> {
                sessionStarted = false
            }

            "video_player_state_playing" -> {
                if (!sessionStarted) {
                    fetchEpisodes(event.bundle)
                    // Set as soon as the coroutine is launched, so a failed or empty fetch still
                    // counts for the session.
                    sessionStarted = true
                }
            }
        }
    }

    private fun fetchEpisodes(bundle: Bundle) {
        scope.launch {
            // Any exception from the request ends the coroutine quietly, with no callback.
            val response: CapiContents? = try {
                networkService.getEpisodes(
                    bundle.getInt("media_id"),
                    bundle.getInt("season_id"),
                    mapOf(
                        "type" to "episode",
                        "\$lang" to uiLanguage.toBrandConfigLanguage(),
                    ),
                )
            } catch (exception: Exception) {
                return@launch
            }
            if (response == null) return@launch
            // The catch below also covers an unset callback, so such a result is dropped.
            try {
                pluginCallback.onResult(
                    Bundle().apply {
                        // When items is null the callback still gets an empty bundle.
                        response.items?.let { assets ->
                            val episodeInfoList = assets.map {
                                // A missing or non-numeric video_id throws here, and the outer
                                // catch drops the whole result.
                                it.toEpisodeInfo(requireNotNull(bundle.getString("video_id")).toInt())
                            }
                            putSerializable("season_info", Info.Season(
                                SeasonInfo(
                                    bundle.getString("season", ""),
                                    episodeInfoList,
                                ),
                            ))
                        }
                    },
                    this@EpisodesVidiPlugin
                )
            } catch (_: Exception) {
            }
        }
    }

    override fun initialize() {
        AnalyticsManagerProvider.getInstance().addAnalyticsComponent(this)
    }

    override fun onEpisodeClick(episodeId: Int) {
        sessionStarted = false
    }

    override fun release() {
        AnalyticsManagerProvider.getInstance().removeAnalyticsComponent(this)
    }

    override fun setCallback(callback: VidiPlugin.Callback) {
        pluginCallback = callback
    }

    /**
     * With nowPlayingId 42, only the item whose id is 42 is marked as playing; an item is marked
     * locked when it requires authentication and the user is not logged in.
     */
    private fun CapiContent.toEpisodeInfo(nowPlayingId: Int): EpisodeInfo {
        return EpisodeInfo(
            id,
            episode,
            name,
            (nowPlayingId == id),
            authentication.is_required && !userLoggedIn,
        )
    }
}
