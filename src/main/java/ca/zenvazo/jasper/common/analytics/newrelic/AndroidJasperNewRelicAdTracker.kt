/*
 * Turns the app's ad events into New Relic video agent calls for ad playback. onAdEvent stores
 * each event so the getter overrides can report its creative, position, size, bitrate, duration
 * and title. It also keeps a quartile number for getAdQuartile and sends the matching agent event.
 * Ad break boundaries and ad errors drive a registered callback, which stops the content tracker
 * when a break starts and starts it again when the break ends or an error arrives.
 */
package ca.zenvazo.jasper.common.analytics.newrelic

import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.newrelic.videoagent.core.tracker.NRVideoTracker

internal class AndroidJasperNewRelicAdTracker : NRVideoTracker() {
    /**
     * Set this with setContentTrackerCallback before events arrive; until then, break and error
     * events never reach the content tracker.
     */
    interface ContentTrackerCallback {
        fun startContentTracker()
        fun stopContentTracker()
    }

    /**
     * Set to 0 on start and 1 to 3 at each quartile. It is null before any ad starts and again
     * after completion.
     */
    private var adQuartile: Int? = null
    private var contentTrackerCallback: ContentTrackerCallback? = null
    private var currentAdEvent: AndroidNewRelicAdEvent? = null

    override fun getAdCreativeId(): String? = currentAdEvent?.creativeId
    override fun getAdPosition(): String? = currentAdEvent?.adPosition
    override fun getAdQuartile(): Long? = adQuartile?.toLong()
    override fun getBitrate(): Long? = currentAdEvent?.bitrate?.toLong()
    override fun getDuration(): Long? = currentAdEvent?.duration?.toLong()
    override fun getPlayerName(): String? = "Ad"

    override fun getRenditionHeight(): Long? = currentAdEvent?.renditionHeight?.toLong()
    override fun getRenditionWidth(): Long? = currentAdEvent?.renditionWidth?.toLong()
    override fun getTitle(): String? = currentAdEvent?.title
    override fun getTrackerName(): String = "AdTracker"
    override fun getTrackerVersion(): String = "4.0.4"

    fun onAdErrorEvent(adErrorEvent: AndroidNewRelicAdErrorEvent?) {
        JasperLogger.getInstance().d(TAG, "onAdErrorEvent: $adErrorEvent")
        // A null error is only logged. A missing code is sent as 0, a missing message as the
        // default text, and content tracking is then restarted.
        adErrorEvent?.let { error ->
            sendError(
                error.code ?: 0,
                error.message ?: "Unknown ad error"
            )
            contentTrackerCallback?.startContentTracker()
        }
    }

    fun onAdEvent(adEvent: AndroidNewRelicAdEvent?) {
        JasperLogger.getInstance().d(TAG, "onAdEvent: $adEvent")
        // This assignment happens even for null, which clears every value the getters report until
        // the next event arrives.
        currentAdEvent = adEvent
        adEvent?.let {
            when (it.type) {
                AndroidNewRelicAdEventType.CLICKED -> sendAdClick()
                AndroidNewRelicAdEventType.COMPLETED -> {
                    adQuartile = null
                    sendEnd()
                }

                AndroidNewRelicAdEventType.FIRST_QUARTILE -> {
                    adQuartile = 1
                    sendAdQuartile()
                }

                AndroidNewRelicAdEventType.MIDPOINT -> {
                    adQuartile = 2
                    sendAdQuartile()
                }

                AndroidNewRelicAdEventType.STARTED -> {
                    adQuartile = 0
                    sendRequest()
                    sendStart()
                }

                AndroidNewRelicAdEventType.THIRD_QUARTILE -> {
                    adQuartile = 3
                    sendAdQuartile()
                }

                AndroidNewRelicAdEventType.AD_BREAK_STARTED -> {
                    // Holds the lowercased enum name, or null when the event has no insertion
                    // type; it is cleared again when the break ends.
                    setAttribute("adInsertionType", it.insertionType?.name?.lowercase())
                    sendAdBreakStart()
                    contentTrackerCallback?.stopContentTracker()
                }

                AndroidNewRelicAdEventType.AD_BREAK_ENDED -> {
                    sendAdBreakEnd()
                    setAttribute("adInsertionType", null)
                    contentTrackerCallback?.startContentTracker()
                }

                AndroidNewRelicAdEventType.PAUSED -> sendPause()
                AndroidNewRelicAdEventType.RESUMED -> sendResume()
                // An event without a type still replaced currentAdEvent above, but nothing is
                // sent.
                null -> {}
            }
        }
    }

    fun setContentTrackerCallback(callback: ContentTrackerCallback) {
        this.contentTrackerCallback = callback
    }

    private companion object {
        const val TAG = "AndroidJasperNewRelicAdTracker"
    }
}
