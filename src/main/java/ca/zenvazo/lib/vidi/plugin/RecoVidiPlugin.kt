package ca.zenvazo.lib.vidi.plugin

import android.app.Activity
import android.os.Bundle
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.vidi.reco.model.Bookmark
import ca.zenvazo.lib.vidi.reco.model.DynamicBookmark
import ca.zenvazo.lib.vidi.reco.toBookmark
import ca.zenvazo.lib.vidi.util.log.Log
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Keeps the user's bookmark of the content played at the recommendation service (Reco): every
 * [pulse] seconds of playback, when playback passes the up next prompt's time, pauses or ends, the
 * position reached is posted to [recoUrl] with the user's token. The service's own interval
 * ([recoIntervalUrl]) replaces the pulse. A refused token (401) reaches the callback as
 * "video_player_error"; without a token (offline content) the last bookmark waits for one.
 */
class RecoVidiPlugin(
    private var jwtToken: String?,
    private val recoUrl: String?,
    private val recoIntervalUrl: String?,
    private val destination: String,
    private val isOfflineContent: Boolean,
    private val activity: Activity,
    private val promptTime: Int,
    private var pulse: Int
) : VidiPlugin, AnalyticsComponent {

    private val log = Log.getInstance(RecoVidiPlugin::class.java.simpleName)
    private val client = OkHttpClient()
    private val gson = Gson()
    private var callback: VidiPlugin.Callback? = null
    private var lastSentOffset = -1
    private var pendingBookmark: Bookmark? = null
    private var released = false

    override fun initialize() {
        AnalyticsManagerProvider.getInstance().addAnalyticsComponent(this)
        recoIntervalUrl?.takeIf { it.isNotBlank() && !isOfflineContent }?.let { url ->
            client.newCall(authorized(Request.Builder().url(url)).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    log.w("Reco interval not read: ${e.message}")
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        val interval = it.body?.string()?.takeIf { _ -> it.isSuccessful }
                            ?.let { body -> gson.fromJson(body, DynamicBookmark::class.java)?.interval } ?: 0
                        if (interval > 0) pulse = interval
                    }
                }
            })
        }
    }

    override fun release() {
        released = true
        AnalyticsManagerProvider.getInstance().removeAnalyticsComponent(this)
        callback = null
    }

    override fun setCallback(callback: VidiPlugin.Callback?) {
        this.callback = callback
    }

    /**
     * A new token ("jwt") is used from now on, and a bookmark waiting for one is sent.
     */
    override fun refresh(bundle: Bundle?) {
        bundle?.getString("jwt")?.let { jwtToken = it }
        pendingBookmark?.let { send(it) }
    }

    override fun getSupportedEvents(): List<String> =
        listOf(EVENT_HEARTBEAT, EVENT_PAUSED, EVENT_ENDED)

    override fun onEventPosted(event: AnalyticsEvent) {
        val bundle = event.bundle ?: return
        val bookmark = bundle.toBookmark().apply {
            if (destination.isNullOrEmpty()) destination = this@RecoVidiPlugin.destination
        }
        val offset = bookmark.offset
        val due = when (event.name) {
            EVENT_HEARTBEAT -> lastSentOffset < 0 || offset < lastSentOffset || offset - lastSentOffset >= pulse ||
                (offset >= promptTime && lastSentOffset < promptTime)
            else -> true
        }
        if (due) {
            lastSentOffset = offset
            send(bookmark)
        }
    }

    private fun authorized(builder: Request.Builder): Request.Builder =
        jwtToken?.let { builder.header("Authorization", "Bearer $it") } ?: builder

    private fun send(bookmark: Bookmark) {
        val url = recoUrl ?: return
        if (jwtToken == null) {
            pendingBookmark = bookmark
            return
        }
        pendingBookmark = null
        val request = authorized(Request.Builder().url(url))
            .post(gson.toJson(bookmark).toRequestBody(JSON))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                log.w("Bookmark not sent: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (it.code == 401) {
                        activity.runOnUiThread {
                            if (!released) {
                                callback?.onResult(Bundle().apply { putInt("video_player_error", 401) }, this@RecoVidiPlugin)
                            }
                        }
                    }
                }
            }
        })
    }

    private companion object {
        const val EVENT_HEARTBEAT = "video_player_heartbeat"
        const val EVENT_PAUSED = "video_player_state_paused"
        const val EVENT_ENDED = "video_player_state_ended"
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
