/*
 * Shows a semi-transparent developer overlay over an ExoPlayerLayer, listing content state, ad
 * events, ad pod details, bitrate and the playback stats drawn by DeveloperStats. Player and ad
 * listener callbacks never touch views directly: each turns an event into a Message with a MSG_
 * code and an object. UpdateHandler, on the main looper, casts that object and writes the matching
 * TextView. DeveloperStats shares the same handler, both to send bitrate text back through its
 * callback and to keep its own 1000 ms and 1100 ms refresh messages cycling. release() stops the
 * pending refreshes and the DebugTextViewHelper.
 */
package ca.zenvazo.lib.vidi.player.developer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.exoplayer.ExoPlayerLayer
import ca.zenvazo.lib.vidi.player.utils.getFormattedDouble
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import kotlin.math.pow
import com.google.android.exoplayer2.util.DebugTextViewHelper

/**
 * Built only in code from the player layer whose player and listener hooks it reads; playerView is
 * used during construction and is not kept as a property.
 */
class DeveloperLayerView @JvmOverloads constructor(context: Context, playerView: ExoPlayerLayer) :
    ConstraintLayout(context) {

    /**
     * Must stay above the property initializers. Kotlin runs initializers and init blocks in
     * declaration order, so the layout has to be inflated before the findViewById calls below,
     * which would otherwise throw when assigning to the non-null TextView types.
     */
    init {
        View.inflate(context, R.layout.bmlib_player_developer_layer, this)
    }

    private val layoutMain: LinearLayout = findViewById(R.id.bml_player_event_layout)
    private val textPlayerUpdate: TextView = findViewById(R.id.bml_player_developer_playing)
    private val textBitrate: TextView = findViewById(R.id.bml_player_developer_bitrate)
    private val textAdId: TextView = findViewById(R.id.bml_player_ad_id)
    private val textLoadingAdId: TextView = findViewById(R.id.bml_player_loading_ad_id)
    private val textAdDuration: TextView = findViewById(R.id.bml_player_ad_duration)
    private val textAdPodIndex: TextView = findViewById(R.id.bml_player_ad_pod_index)
    private val textAdRoll: TextView = findViewById(R.id.bml_player_developer_ad_roll)
    private val textAdEvent: TextView = findViewById(R.id.bml_player_developer_ad_event)
    private val textContentEvent: TextView = findViewById(R.id.bml_player_developer_content_event)
    private var podIndex: Int = 0

    /**
     * Bound to the main looper, so every view update in handleMessage runs on the UI thread
     * whatever thread sends the message. It must be created before statsView, which reuses it for
     * its refresh loop.
     */
    private val nerdHandler = UpdateHandler(Looper.getMainLooper())
    private val statsView =
        DeveloperStats(this, playerView, nerdHandler, object : DeveloperStats.DeveloperBitrateCallback {
            // Bitrate text from DeveloperStats goes through the handler like any other event and
            // ends up in textBitrate.
            override fun onBitrateUpdate(bitrate: String) = sendMessage(MSG_UPDATE_BITRATE_EVENT, bitrate)
        })

    private val debugTextView: TextView = findViewById(R.id.debug_text_view)
    /**
     * The cast throws ClassCastException if playerView.player is not an ExoPlayer.
     */
    private val debugViewHelper = DebugTextViewHelper(playerView.player as ExoPlayer, debugTextView)
    /**
     * Runs after every property above exists, so the listeners can post through nerdHandler from
     * their first callback.
     */
    init {
        debugViewHelper.start()
        playerView.addOnPlayerEventListener(CustomPlayerEventListener())
        playerView.addOnAdEventListener(CustomAdEventListener())
        displayContainer()

    }

    private fun displayContainer() {

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay?.getMetrics(displayMetrics)
        // Narrows the event panel to half the display width at 80% opacity, e.g. 540 px on a 1080
        // px wide display. The cast assumes layoutMain's params are this ConstraintLayout's
        // LayoutParams, and reassigning them requests a new layout.
        val params = layoutMain.layoutParams as LayoutParams
        params.width = displayMetrics.widthPixels / 2
        layoutMain.alpha = 0.8f
        layoutMain.layoutParams = params

    }

    inner class UpdateHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            val obj = msg.obj
            when (msg.what) {
                MSG_UPDATE_CONTENT_PLAYING -> textPlayerUpdate.text =
                    context.getString(R.string.bml_player_developer_player_update, obj as String)

                MSG_UPDATE_AD_INFO -> {
                    val adObject = obj as Ad
                    val podInfo: AdPodInfo? = adObject.adPodInfo
                    // adsInPod falls back to 0 when the ad has no pod info.
                    val adsInPod = podInfo?.totalAds ?: 0

                    textAdId.text = context.getString(R.string.bml_player_developer_ad_id, adObject.adId as String)
                    textAdDuration.text = context.getString(
                        R.string.bml_player_developer_ad_duration,
                        adObject.duration.toString()
                    )
                    textAdPodIndex.text = context.getString(
                        R.string.bml_player_developer_ad_pod_index,
                        podInfo?.adPosition,
                        adsInPod
                    )
                }

                MSG_UPDATE_AD_EVENT -> textAdEvent.text =
                    context.getString(R.string.bml_player_developer_ad_event, obj as String)

                MSG_UPDATE_AD_POD_INFO -> {
                    val adObj = obj as Ad
                    val adPodInfo = adObj.adPodInfo
                    val currentAd = adPodInfo?.totalAds ?: 0
                    // podIndex 0 maps to Pre-roll and -1 to Post-roll, and any other value counts
                    // as Mid-roll. The number shown next to it is this view's own podIndex
                    // counter.
                    val podName = when {
                        adPodInfo.podIndex == 0 -> "Pre-roll"
                        adPodInfo.podIndex == -1 -> "Post-roll"
                        else -> "Mid-roll"
                    }
                    textAdRoll.text =
                        context.getString(R.string.bml_player_developer_ad_roll, podName, podIndex, currentAd)
                }

                MSG_UPDATE_CONTENT_EVENT -> textContentEvent.text =
                    context.getString(
                        R.string.bml_player_developer_content_event,
                        obj as String
                    )

                MSG_UPDATE_BITRATE_EVENT -> textBitrate.text =
                    context.getString(R.string.bml_player_developer_player_bitrate, obj.toString())

                MSG_UPDATE_LOADING_AD_ID -> textLoadingAdId.text =
                    context.getString(R.string.bml_player_developer_loading_ad_id, obj as String)

                // These two codes come from DeveloperStats' own delayed messages. Handling them
                // calls back into it, which schedules the next one and so forms the refresh loop.
                MSG_UPDATE_STATS -> statsView.depictPlayerStats()
                MSG_UPDATE_STATS_NW_ONLY -> statsView.depictPlayerNWStats()
            }
        }
    }

    /**
     * Each event becomes its own Message queued for the main looper, so listeners can call this
     * from any thread.
     */
    private fun sendMessage(messageType: Int, obj: Any) {
        nerdHandler.sendMessage(Message().apply {
            what = messageType
            this.obj = obj
        })
    }

    fun release() {
        // Passing null drops every pending message, including DeveloperStats' refresh messages,
        // which ends both refresh loops.
        nerdHandler.removeCallbacksAndMessages(null)
        debugViewHelper.stop()
    }

    inner class CustomPlayerEventListener : ExoPlayerLayer.OnPlayerEventListener {
        override fun onPlayerBuffering() = sendMessage(MSG_UPDATE_CONTENT_EVENT, "Buffering")

        override fun onPlayerPlay() {
            sendMessage(MSG_UPDATE_CONTENT_PLAYING, "Content")
            sendMessage(MSG_UPDATE_CONTENT_EVENT, "Playing")
        }

        override fun onPlayerPause() = sendMessage(MSG_UPDATE_CONTENT_EVENT, "Pause")

        override fun onPlayerError(exception: ExoPlaybackException) = sendMessage(
            MSG_UPDATE_CONTENT_EVENT,
            "Error"
        )

        /**
         * The bitrate is divided by 1000 before formatting to one decimal place, so 2,500,000
         * gives 2500.0. DeveloperStats also receives these samples, and its periodic callback
         * overwrites this same text.
         */
        override fun onBandwidthSample(elapsedMs: Int, bytesTransferred: Long, bitrate: Long) = sendMessage(
            MSG_UPDATE_BITRATE_EVENT,
            getFormattedDouble(bitrate / 10.0.pow(3.0), 1)
        )

    }

    inner class CustomAdEventListener : ExoPlayerLayer.OnAdEventListener {
        override fun onPlay(ad: Ad?) {
            sendMessage(MSG_UPDATE_AD_EVENT, "Started")
            sendMessage(MSG_UPDATE_AD_INFO, ad as Any)
            // vastMediaBitrate is sent as is; the bitrate branch uses toString, so a value that is
            // not a String is accepted.
            sendMessage(MSG_UPDATE_BITRATE_EVENT, ad.vastMediaBitrate)
        }

        override fun onResume(ad: Ad?) = sendMessage(MSG_UPDATE_AD_EVENT, "onResume")

        override fun onPause(ad: Ad?) = sendMessage(MSG_UPDATE_AD_EVENT, "onPause")

        override fun onSkip(ad: Ad?) = sendMessage(MSG_UPDATE_AD_EVENT, "onSkip")

        override fun onComplete(ad: Ad?) {
            val adPodInfo = ad?.adPodInfo

            // Reports pod completion when the finished ad's position equals the pod's total, e.g.
            // ad 3 of 3, then switches the playing label back to Content.
            if (adPodInfo?.adPosition == adPodInfo?.totalAds) {
                sendMessage(MSG_UPDATE_AD_EVENT, "Complete Pod at: " + podIndex)
                sendMessage(MSG_UPDATE_CONTENT_PLAYING, "Content")
            }
        }

        override fun onLoaded(ad: Ad) {
            sendMessage(MSG_UPDATE_AD_EVENT, "Loaded ad with id: " + ad.adId)
            sendMessage(MSG_UPDATE_LOADING_AD_ID, ad.adId)
        }

        override fun onLog(message: Int, userMessage: String?, debugMessage: String?) =
            sendMessage(
                MSG_UPDATE_AD_EVENT,
                "onLog with code: $message"
            )

        override fun onContentPause(ad: Ad) {
            // Counts ad breaks since the last reset, so the first break shows 1 and the second
            // shows 2. onAllAdsCompleted sets it back to 0. It is changed here and read later in
            // handleMessage.
            podIndex++
            sendMessage(MSG_UPDATE_CONTENT_PLAYING, "Ad")
            sendMessage(MSG_UPDATE_AD_POD_INFO, ad)
        }

        override fun onContentResume() {
            sendMessage(MSG_UPDATE_AD_EVENT, "Content Resume")
            sendMessage(MSG_UPDATE_CONTENT_PLAYING, "Content")
        }

        override fun onAllAdsCompleted() {
            podIndex = 0
        }

        override fun onClick(ad: Ad?) {
            sendMessage(MSG_UPDATE_AD_EVENT, "onClick")
        }
    }

    /**
     * Message codes must stay distinct, because handleMessage dispatches on them and
     * DeveloperStats sends codes 8 and 9 directly.
     */
    companion object {
        const val MSG_UPDATE_CONTENT_PLAYING = 1
        const val MSG_UPDATE_AD_INFO = 2
        const val MSG_UPDATE_AD_EVENT = 3
        const val MSG_UPDATE_AD_POD_INFO = 4
        const val MSG_UPDATE_CONTENT_EVENT = 5
        const val MSG_UPDATE_BITRATE_EVENT = 6
        const val MSG_UPDATE_LOADING_AD_ID = 7
        const val MSG_UPDATE_STATS = 8
        const val MSG_UPDATE_STATS_NW_ONLY = 9
    }

}
