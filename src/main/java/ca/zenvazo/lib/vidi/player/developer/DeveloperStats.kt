/*
 * Gathers playback statistics from an ExoPlayer analytics listener and the layer's player events,
 * then draws them into TextViews inside the developer layout. Listener callbacks only store the
 * latest buffered duration, bandwidth sample and dropped-frame count. The depict methods read
 * those fields and reschedule themselves through the shared Handler, which DeveloperLayerView
 * turns back into calls here. The loop starts when the first frame renders and keeps running until
 * the handler's messages are removed, and each main refresh can report a formatted bitrate through
 * DeveloperBitrateCallback.
 */
package ca.zenvazo.lib.vidi.player.developer

import android.os.Handler
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.exoplayer.ExoPlayerLayer
import ca.zenvazo.lib.vidi.player.utils.getFormattedDouble
import ca.zenvazo.lib.vidi.player.utils.toHumanReadableByte
import com.google.android.exoplayer2.ExoPlayer
import kotlin.math.pow
import com.google.android.exoplayer2.analytics.AnalyticsListener

/**
 * mainLayout must already contain the inflated developer layout, since the view lookups below run
 * during construction.
 */
class DeveloperStats constructor(
    private val mainLayout: ConstraintLayout,
    private val playerLayer: ExoPlayerLayer,
    private val eventHandler: Handler,
    private val callback: DeveloperBitrateCallback
) {

    private val playerStatsSpeedChart: TextView = mainLayout.findViewById(R.id.player_stats_speed_chart)
    private val playerStatsHealthChart: TextView = mainLayout.findViewById(R.id.player_stats_health_chart)
    private val playerStatsNwChart: TextView = mainLayout.findViewById(R.id.player_stats_nw_chart)

    private val playerStatsRes: TextView = mainLayout.findViewById(R.id.player_stats_res)
    private val playerStatsSize: TextView = mainLayout.findViewById(R.id.player_stats_size)
    private val playerStatsDropFrames: TextView = mainLayout.findViewById(R.id.player_stats_dropframes)

    private var bufferedDurationMs: Long = 0
    private var bitrateEstimate: Long = 0
    private var droppedFrames: Int = 0
    private var bytesDownloaded: Long = 0

    init {
        (playerLayer.player as ExoPlayer).addAnalyticsListener(ExoPlayerAnalyticsListener())
        playerLayer.addOnPlayerEventListener(CustomPlayerEventListener())
    }

    /**
     * Removing pending messages first keeps a second first-frame render from starting a parallel
     * loop. Both displays are then drawn at once, and each schedules its own next run.
     */
    private fun startPlayerStats() {
        eventHandler.removeMessages(DeveloperLayerView.MSG_UPDATE_STATS)
        eventHandler.removeMessages(DeveloperLayerView.MSG_UPDATE_STATS_NW_ONLY)
        depictPlayerStats()
        depictPlayerNWStats()
    }

    inner class ExoPlayerAnalyticsListener : AnalyticsListener {
        override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
            this@DeveloperStats.droppedFrames = droppedFrames
        }

        override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, surface: Any, elapsedMs: Long) =
            startPlayerStats()
    }

    /**
     * Shows the bytes of the latest bandwidth sample, then clears the field so that an 1100 ms
     * tick with no new sample shows 0.
     */
    fun depictPlayerNWStats() {
        playerStatsNwChart.text = bytesDownloaded.toHumanReadableByte(true)
        bytesDownloaded = 0
        eventHandler.sendEmptyMessageDelayed(DeveloperLayerView.MSG_UPDATE_STATS_NW_ONLY, 1100)
    }

    fun depictPlayerStats() {
        // The buffered duration is divided by 10^6, so 3,000,000 gives 3.0, shown with an s
        // suffix.
        val duration = getFormattedDouble(bufferedDurationMs / 10.0.pow(6.0), 1)

        // bitrateEstimate in kbit/s
        val bitrate = getFormattedDouble(bitrateEstimate / 10.0.pow(3.0), 1)

        playerStatsHealthChart.text = "${duration}s"
        // The estimate is divided by 8 before toHumanReadableByte with displayAsBits, then ps is
        // appended.
        playerStatsSpeedChart.text = bitrateEstimate.div(8).toHumanReadableByte(
            asString = true,
            displayAsBits = true
        ) + "ps"

        val playerResolutionText = playerLayer.playerResolution?.run { "$width x $height" } ?: "NA"
        playerStatsSize.text = playerResolutionText

        val videoResolutionText = playerLayer.videoResolution?.run { "$width x $height" } ?: "NA"
        playerStatsRes.text = videoResolutionText

        playerStatsDropFrames.text = droppedFrames.toString()

        // When the formatted text is 0.0 nothing is reported, so the overlay keeps the last
        // non-zero bitrate.
        if (bitrate != "0.0") {
            callback.onBitrateUpdate(bitrate)
        }
        // DeveloperLayerView answers this message by calling back here, which repeats about once a
        // second.
        eventHandler.sendEmptyMessageDelayed(DeveloperLayerView.MSG_UPDATE_STATS, 1000)
    }

    inner class CustomPlayerEventListener : ExoPlayerLayer.OnPlayerEventListener {
        override fun onBufferedDuration(duration: Long) {
            this@DeveloperStats.bufferedDurationMs = duration
        }

        /**
         * Each sample replaces the previous values rather than adding to them.
         */
        override fun onBandwidthSample(elapsedMs: Int, bytesTransferred: Long, bitrate: Long) {
            this@DeveloperStats.bitrateEstimate = bitrate
            this@DeveloperStats.bytesDownloaded = bytesTransferred
        }

    }

    interface DeveloperBitrateCallback {
        fun onBitrateUpdate(bitrate: String)
    }
}
