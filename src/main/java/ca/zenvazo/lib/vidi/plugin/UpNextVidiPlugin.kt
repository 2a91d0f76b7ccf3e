/*
 * Fetches up-next content once playback reaches the prompt time and hands the result to the plugin
 * callback. The plugin registers its inner analytics listener with the shared analytics manager in
 * initialize and removes it in release. The listener compares each heartbeat's elapsed time with
 * the prompt time and launches at most one network request on the given scope per crossing. A
 * found result is posted as a bundle holding an UpNextInfo and the video metadata, and a null
 * result is posted as a null bundle.
 */
package ca.zenvazo.lib.vidi.plugin

import android.os.Bundle
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.vidi.metadata.UpnextVideoMetadata
import ca.zenvazo.lib.vidi.player.metadata.PromptInfo
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.upnext.UpNextInfo
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.toBrandConfigLanguage
import ca.zenvazo.lib.vidi.util.log.Log
import ca.zenvazo.lib.vidi.video.NetworkService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UpNextVidiPlugin(
    private val upNextPromptInfo: PromptInfo,
    private val contentLanguage: Language,
    private val scope: CoroutineScope,
    private val networkService: NetworkService
) : VidiPlugin {
    companion object {
        private val log = Log.getInstance(VidiPlugin::class.java.simpleName)
    }

    /**
     * Must be set through setCallback before a fetch finishes, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pluginCallback: VidiPlugin.Callback
    private val analyticsListener: AnalyticsComponent = CustomAnalyticsListener()

    inner class CustomAnalyticsListener : AnalyticsComponent {

        // Gate that allows one fetch per crossing of the prompt time; it is cleared when a fetch
        // starts and set again on a rewind or a failure.
        var shouldFetchUpNextContent = true
        // -1 means the prompt time has not been read yet; it is copied from the prompt info on the
        // first event.
        var upNextStartTime = -1

        override fun getSupportedEvents(): MutableList<String> {
            return mutableListOf(
                "video_player_heartbeat",
                "video_player_state_ended"
            )
        }

        // Serializes event handling on this listener, so two events cannot both pass the gate
        // check before the flag is cleared.
        @Synchronized
        override fun onEventPosted(event: AnalyticsEvent) {
            log.d("upnext plugin. onEventPosted ${event.bundle}")
            event.bundle?.let {
                // A missing elapsed_time gives -1, which counts as before the prompt and re-arms
                // the fetch.
                val elapsedTime = it.getLong("elapsed_time", -1L)
                if (upNextStartTime == -1) {
                    upNextStartTime = upNextPromptInfo.promptTime
                }
                // Playback is back before the prompt time, so allow another fetch
                if (elapsedTime <= upNextStartTime) {
                    shouldFetchUpNextContent = true
                }
                // Only heartbeats start a fetch; an ended event can only re-arm the gate.
                if ("video_player_heartbeat" == event.name) {
                    log.d("upnext plugin. onHeartbeat: $elapsedTime - $upNextStartTime - $shouldFetchUpNextContent")
                    // Example: with a prompt time of 300, a heartbeat at 310 starts a fetch and a
                    // heartbeat at 320 is then ignored. After a seek back to 200, the gate opens
                    // again.
                    if (elapsedTime >= upNextStartTime && shouldFetchUpNextContent) {
                        log.d("upnext plugin. onHeartbeat")
                        scope.launch {
                            try {
                                // A missing video_id throws here, and the catch below re-arms the
                                // gate for a retry.
                                val nextEpisodeId = it.getString("video_id")!!
                                val upNextContent = networkService.getUpNextContent(
                                    nextEpisodeId,
                                    contentLanguage.toBrandConfigLanguage()
                                )
                                upNextContent?.let { content ->
                                    log.d("up next call onSuccess")
                                    val upNextId = content.id
                                    val metadata = UpnextVideoMetadata(content)
                                    val callbackBundle = Bundle().apply {
                                        putSerializable(
                                            "ca.zenvazo.lib.vidi.upnextinfo",
                                            UpNextInfo(
                                                upNextId,
                                                metadata.showName,
                                                metadata.season,
                                                metadata.episode,
                                                metadata.episodeName
                                            )
                                        )
                                        // The metadata is keyed by the VideoMetadata simple class
                                        // name.
                                        putParcelable(
                                            VideoMetadata::class.java.simpleName,
                                            metadata
                                        )
                                    }
                                    pluginCallback.onResult(callbackBundle, this@UpNextVidiPlugin)
                                } ?: kotlin.run {
                                    pluginCallback.onResult(null, this@UpNextVidiPlugin)
                                    log.e("up next call onFailure")
                                }
                            } catch (ex: Exception) {
                                // Any failure re-opens the gate, so the next heartbeat past the
                                // prompt time tries again.
                                shouldFetchUpNextContent = true
                            }
                        }
                        // Cleared right after launching, so heartbeats that arrive while the
                        // request is in flight do not start duplicates.
                        shouldFetchUpNextContent = false
                    }
                }
            }
        }
    }

    override fun initialize() {
        AnalyticsManagerProvider.getInstance().addAnalyticsComponent(analyticsListener)
        log.d("upnext plugin. initialize")
    }

    override fun refresh(extras: Bundle) {
    }

    override fun release() {
        AnalyticsManagerProvider.getInstance().removeAnalyticsComponent(analyticsListener)
    }

    override fun setCallback(callback: VidiPlugin.Callback) {
        pluginCallback = callback
    }
}
