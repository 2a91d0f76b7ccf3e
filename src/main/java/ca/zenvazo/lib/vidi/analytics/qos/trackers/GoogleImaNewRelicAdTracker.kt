/*
 * Reports Google IMA ad playback to New Relic by listening to an AdsManager's ad and error events.
 * Each event first refreshes the cached ad fields, which the getter overrides return as tracker
 * attributes. It is then mapped to request, start, end and ad break calls. Break state is kept in
 * isInAdBreak and copied to a linked BellExoTracker whenever a break starts or ends. Cached per-ad
 * fields are cleared after errors and after events that close a break or an ad.
 */
package ca.zenvazo.lib.vidi.analytics.qos.trackers

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.newrelic.videoagent.core.tracker.NRVideoTracker
import java.util.concurrent.TimeUnit

class GoogleImaNewRelicAdTracker : NRVideoTracker(), AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    var adsManager: AdsManager? = null
        set(value) {
            field?.removeAdEventListener(this)
            field?.removeAdErrorListener(this)
            field = value
            field?.addAdEventListener(this)
            field?.addAdErrorListener(this)
        }

    override fun onAdError(event: AdErrorEvent?) {
        val error = event?.error
        sendError("Type: ${error?.errorType} Code: ${error?.errorCode} Message: ${error?.message}")
        clearAdAttributes()
    }

    override fun onAdEvent(event: AdEvent?) {
        event?.let {
            // Attributes are updated before the event is handled so the sends below carry the
            // current ad's values, and clearing happens last for the same reason.
            updateAdAttributes(it)
            handleAdEvents(it)
            if (it.type == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED || it.type == AdEvent.AdEventType.AD_BREAK_ENDED || it.type == AdEvent.AdEventType.ALL_ADS_COMPLETED ||
                it.type == AdEvent.AdEventType.SKIPPED
            ) {
                clearAdAttributes()
            }
        }
    }

    fun release() {
        // Listeners are removed first so no IMA event arrives while the session is being closed.
        adsManager = null

        if (state.isStarted) {
            sendEnd()
            sendAdBreakEnd()
        }
    }

    override fun sendAdBreakEnd() {
        // The flag limits the break-end event to one per break, since both
        // CONTENT_RESUME_REQUESTED and release reach here; the linked tracker is updated either
        // way.
        if (isInAdBreak) {
            super.sendAdBreakEnd()
            isInAdBreak = false
        }
        sendAdBreakStateToContentTracker()
    }

    override fun sendAdBreakStart() {
        super.sendAdBreakStart()
        isInAdBreak = true
        sendAdBreakStateToContentTracker()
    }

    override fun getAdCreativeId(): String? = currentCreativeAdId

    override fun getAdPartner(): String? = AD_PARTNER_IMA

    override fun getAdPosition(): String? = currentAdPosition

    override fun getAttributes(action: String, attributes: Map<String, Any?>?): MutableMap<String, Any?> {
        val attrs = super.getAttributes(action, attributes)
        // Only the two ready events get the ad's title and id as content title, asset name and
        // asset id.
        if (action == "TRACKER_READY" || action == "PLAYER_READY") {
            attrs["contentTitle"] = currentAdTitle
            attrs["assetName"] = currentAdTitle
            attrs["assetId"] = currentAdId
        }
        return attrs
    }

    override fun getDuration(): Long? = currentAdDuration?.toLong()

    override fun getPlayerName(): String? = PLAYER_NAME_PLACEHOLDER
    override fun getPlayerVersion(): String? = PLAYER_VERSION_PLACEHOLDER

    override fun getTitle(): String? = currentAdTitle

    override fun getTrackerName(): String? = AD_TRACKER_NAME

    override fun getTrackerVersion(): String? = AD_TRACKER_VERSION

    override fun getVideoId(): String? = currentAdId

    private fun clearAdAttributes() {
        currentCreativeAdId = null
        currentAdDuration = null
        currentAdPosition = null
        currentNumberOfAds = null
    }

    private fun handleAdEvents(it: AdEvent) {
        it.type?.let { adEventType ->
            when (adEventType) {
                AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                    // A seek still open on the content tracker is ended before the ad break
                    // starts.
                    sendContentSeekEndIfNeeded()
                    sendAdBreakStart()
                }
                AdEvent.AdEventType.STARTED -> {
                    // Each STARTED event sends both a request and a start.
                    sendRequest()
                    sendStart()
                }
                AdEvent.AdEventType.COMPLETED -> {
                    sendEnd()
                }
                AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                    sendAdBreakEnd()
                }
                else -> {
                }
            }
        }
    }

    private fun sendAdBreakStateToContentTracker() {
        val tracker = linkedTracker
        if (tracker is BellExoTracker) {
            tracker.inAdBreak = isInAdBreak
        }
    }

    private fun sendContentSeekEndIfNeeded() {
        val contentTracker = linkedTracker
        if (contentTracker is NRVideoTracker) {
            if (contentTracker.state.isSeeking) {
                contentTracker.sendSeekEnd()
            }
        }
    }

    private fun updateAdAttributes(it: AdEvent) {
        it.ad?.let { ad ->
            currentCreativeAdId = ad.creativeId
            currentAdId = ad.adId
            currentAdTitle = ad.title
            // IMA gives the duration in seconds as a double; 15.5 truncates to 15 and is stored as
            // 15000.0 milliseconds.
            currentAdDuration = TimeUnit.SECONDS.toMillis(ad.duration.toLong()).toDouble()
            // Pod index 0 maps to "pre", -1 to "post", and any other index, such as 2, to "mid".
            currentAdPosition = when (ad.adPodInfo.podIndex) {
                0 -> "pre"
                -1 -> "post"
                else -> "mid"
            }
            currentNumberOfAds = ad.adPodInfo?.totalAds
        }
    }

    /**
     * Cached values of the most recent ad, read by the getter overrides; currentAdId and
     * currentAdTitle are not reset by clearAdAttributes.
     */
    private var currentCreativeAdId: String? = null
    private var currentAdDuration: Double? = null
    private var currentAdId: String? = null
    private var currentAdTitle: String? = null
    private var currentAdPosition: String? = null
    private var currentNumberOfAds: Int? = null
    private var isInAdBreak = false

    companion object {
        private const val AD_PARTNER_IMA = "ima"
        private const val AD_TRACKER_NAME = "Google IMA Ads Tracker"
        private const val AD_TRACKER_VERSION = "0.1.0"
        /**
         * Fixed player name and version, reported in place of values read from the player.
         */
        private const val PLAYER_NAME_PLACEHOLDER = "ExoPlayer2"
        private const val PLAYER_VERSION_PLACEHOLDER = "2.x"
    }
}
