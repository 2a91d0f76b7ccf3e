/*
 * Listens to a Google IMA AdsManager and reports its ad activity through the client under a fixed
 * content session key. currentAdManager attaches the two inner listeners, and cleanUp removes
 * them. The event listener sends Conviva.PodStart and Conviva.PodEnd custom events for ad breaks,
 * calls createAdSession with c3.ad metadata when an ad starts, updates the ad player state on
 * load, pause and resume, and runs cleanupAdSession on skip, completion or a LOG event that
 * carries data. The error listener reports every ad error as fatal, and first creates a
 * placeholder session when no ad session is open.
 */
package ca.zenvazo.lib.vidi.analytics.conviva

import ca.zenvazo.lib.vidi.util.log.Log
import com.conviva.api.ConvivaException
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdError.AdErrorCode
import com.google.ads.interactivemedia.v3.api.AdError.AdErrorType
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.AdsManager
import kn.b_2
import kn.d_2

class ConvivaAdInterface(
    var client: b_2,
    val contentSessionKey: Int
) {
    /**
     * Held so cleanUp can detach the listeners from the same manager that currentAdManager
     * attached them to.
     */
    private var adManager: AdsManager? = null
    /**
     * Obtained once from client.w() in init and reused for every ad; createAdSession passes it to
     * client.r with each new key.
     */
    var adPlayerStateManager: ln.b_2
    /**
     * Break label of the ad now starting, written to c3.ad.position; it uses the same podIndex
     * mapping as mPodBreakPosition but is set per ad.
     */
    private var podPosition: String? = null
    /**
     * Set at break start and reused unchanged in the PodEnd context, so PodEnd carries the same
     * label as its PodStart.
     */
    private var mPodBreakPosition: String? = null
    /**
     * Counts breaks since the last ALL_ADS_COMPLETED and is incremented before PodStart, so a
     * pre-roll followed by one mid-roll reports podIndex 1 and then 2.
     */
    private var mPodIndex = 0
    // Set while a pod break is open, so the second break-start or break-end event of a break is ignored
    private var mPodStarted = false
    private var log: Log = Log.getInstance(ConvivaAnalyticsComponent::class.simpleName)

    // -2 marks that no ad session is currently open
    private var adSessionKey = -2

    /**
     * The same listener instances go to both add and remove, so cleanUp detaches exactly what
     * currentAdManager attached.
     */
    private val adEventListener: AdEventListener = CustomAdEventListener()
    private val adErrorListener: AdErrorListener = CustomAdErrorListener()

    init {
        adPlayerStateManager = client.w()
    }

    /**
     * Calls w() on the ad state manager and passes the key to client.s only while one is held;
     * adSessionKey is set to -2 after the try, so it is reset even when either call throws an
     * Exception.
     */
    private fun cleanupAdSession() {
        log.d("conviva ad cleanup session: $adSessionKey")
        try {
            adPlayerStateManager.w()
            if (adSessionKey != -2) {
                client.s(adSessionKey)
            }
        } catch (e: Exception) {
            log.e(e.message)
        }
        adSessionKey = -2
    }

    /**
     * Stores the key returned by client.t for the content session and passes it with
     * adPlayerStateManager to client.r; on an exception it logs and returns -2, but both callers
     * ignore the return value and rely on adSessionKey.
     */
    private fun createAdSession(metadata: d_2): Int {
        try {
            if (adSessionKey != -1) {
                cleanupAdSession()
            }
            adSessionKey = client.t(contentSessionKey, metadata)
            client.r(adSessionKey, adPlayerStateManager)
            log.d("conviva ad create session: $adSessionKey")
            return adSessionKey
        } catch (e: Exception) {
            log.e("Failed to create session")
            return -2
        }
    }

    /**
     * Passes the message, the FATAL or WARNING level chosen by isFatal, and the current
     * adSessionKey to client.A; a failure is logged, not rethrown.
     */
    private fun reportAdError(message: String, isFatal: Boolean) {
        val convivaMessageFatality =
            if (isFatal)
                b_2.n_2.FATAL
            else
                b_2.n_2.WARNING
        try {
            client.A(adSessionKey, message, convivaMessageFatality)
        } catch (e: Exception) {
            log.e("Failed to report error")
        }
    }

    /**
     * Only detaches the listeners; an open ad session, the pod counter and mPodStarted are left as
     * they are.
     */
    fun cleanUp() {
        adManager?.removeAdErrorListener(adErrorListener)
        adManager?.removeAdEventListener(adEventListener)
    }

    /**
     * Listeners already attached to an earlier manager stay attached, because cleanUp only reaches
     * the manager stored last.
     */
    fun currentAdManager(manager: AdsManager) {
        this.adManager = manager
        this.adManager?.addAdErrorListener(adErrorListener)
        this.adManager?.addAdEventListener(adEventListener)
    }

    /**
     * A ConvivaException is logged and dropped, so a rejected state change never stops ad event
     * handling.
     */
    fun setAdPlayerState(state: ln.b_2.h_2) {
        try {
            adPlayerStateManager.H(state)
        } catch (e: ConvivaException) {
            log.e(e.message)
        }
    }

    inner class CustomAdEventListener : AdEventListener {
        override fun onAdEvent(event: AdEvent?) {
            if (event == null) return
            when (event.type) {
                AdEventType.AD_BREAK_STARTED,
                AdEventType.CONTENT_PAUSE_REQUESTED -> {
                    if (mPodStarted) return
                    mPodStarted = true
                    val ad: Ad = event.ad
                    val adPodInfo: AdPodInfo = ad.adPodInfo
                    // IMA uses podIndex 0 for the pre-roll and -1 for the post-roll, so every
                    // other index is labelled Mid-roll.
                    mPodBreakPosition = when (adPodInfo.podIndex) {
                        0 -> "Pre-roll"
                        -1 -> "Post-roll"
                        else -> "Mid-roll"
                    }
                    mPodIndex++
                    val contextMap: MutableMap<String, Any?> = HashMap()
                    contextMap["podDuration"] = adPodInfo.maxDuration.toString()
                    contextMap["podPosition"] = mPodBreakPosition.toString()
                    contextMap["podIndex"] = mPodIndex.toString()
                    try {
                        client.B(
                            contentSessionKey,
                            "Conviva.PodStart",
                            contextMap
                        )
                    } catch (e: ConvivaException) {
                        log.e(e.message)
                    }
                }
                AdEventType.AD_BREAK_ENDED,
                AdEventType.CONTENT_RESUME_REQUESTED -> {
                    // A break end with no open break is ignored, so at most one PodEnd follows
                    // each PodStart.
                    if (!mPodStarted) return
                    mPodStarted = false
                    try {
                        val contextMap: MutableMap<String, Any?> = HashMap()
                        contextMap["podPosition"] = mPodBreakPosition.toString()
                        contextMap["podIndex"] = mPodIndex.toString()
                        client.B(
                            contentSessionKey,
                            "Conviva.PodEnd",
                            contextMap
                        )
                    } catch (e: ConvivaException) {
                        log.e(e.message)
                    }
                }
                AdEventType.CLICKED -> {}
                // Builds per-ad custom metadata: c3.ad.sequence is the ad's position within its
                // pod and c3.ad.position is the break label.
                AdEventType.STARTED -> {
                    val ad: Ad = event.ad
                    val adPodInfo: AdPodInfo = ad.adPodInfo
                    podPosition = when (adPodInfo.podIndex) {
                        0 -> "Pre-roll"
                        -1 -> "Post-roll"
                        else -> "Mid-roll"
                    }

                    val convivaAdMetadata = d_2()
                    val customMetadata: MutableMap<String, String> =
                        HashMap()

                    customMetadata["c3.ad.technology"] = "Client Side"
                    customMetadata["c3.ad.id"] = ad.adId
                    customMetadata["c3.ad.system"] = ad.adSystem
                    customMetadata["c3.ad.advertiser"] = ad.advertiserName
                    customMetadata["c3.ad.creativeId"] = ad.creativeAdId
                    customMetadata["c3.ad.description"] = ad.description
                    customMetadata["c3.ad.sequence"] =
                        ad.adPodInfo.adPosition.toString()

                    customMetadata["c3.ad.position"] = podPosition.toString()
                    customMetadata["c3.ad.adManagerName"] = "Google IMA SDK"
                    customMetadata["c3.ad.adManagerVersion"] = "3.24.0"
                    convivaAdMetadata.b = customMetadata

                    // createAdSession runs first, so adPlayerStateManager has already gone to
                    // client.r with the new key before PLAYING is set.
                    createAdSession(convivaAdMetadata)
                    setAdPlayerState(ln.b_2.h_2.PLAYING)
                }
                // IMA sends LOADED before STARTED, so each ad reports BUFFERING until it starts.
                AdEventType.LOADED -> setAdPlayerState(ln.b_2.h_2.BUFFERING)
                // Skip and completion both end the per-ad session; the pod events are left to the
                // break cases.
                AdEventType.SKIPPED,
                AdEventType.COMPLETED -> cleanupAdSession()
                // Resetting the counter makes the next group of ads number its breaks from 1
                // again.
                AdEventType.ALL_ADS_COMPLETED -> {
                    mPodIndex = 0
                }
                AdEventType.PAUSED -> setAdPlayerState(ln.b_2.h_2.PAUSED)
                AdEventType.RESUMED -> setAdPlayerState(ln.b_2.h_2.PLAYING)
                // A LOG event with data is treated as a fatal ad error, and a LOG without data is
                // ignored; for data {a=1, b=2} the message is "a : 1  b : 2  ".
                AdEventType.LOG -> {
                    val adEventData: Map<String, String>? = event.adData
                    if (!adEventData.isNullOrEmpty()) {
                        var eventData = ""
                        adEventData.forEach {
                            eventData += """${it.key} : ${it.value}  """
                        }
                        reportAdError(eventData, true)
                        cleanupAdSession()
                    }
                }
                else -> {}
            }
        }
    }

    inner class CustomAdErrorListener : AdErrorListener {
        /**
         * When no ad session is open, a session is first created from metadata whose a field is
         * "Ad Request Failed", so the error has a key to be reported under; that session is then
         * cleaned up.
         */
        override fun onAdError(event: AdErrorEvent?) {
            val convivaAdAdapterPlaceholderInfo = d_2()
            convivaAdAdapterPlaceholderInfo.a = "Ad Request Failed"

            if (adSessionKey == -2) {
                createAdSession(convivaAdAdapterPlaceholderInfo)
            }
            val error: AdError? = event?.error
            val errorType: AdErrorType? = error?.errorType
            val errorCode: AdErrorCode? = error?.errorCode
            // Missing parts print as "null", so a null event gives "Type: null Code: null Message:
            // null".
            val message: String =
                "Type: ${errorType.toString()} Code: ${errorCode.toString()} Message: ${error?.message}"
            log.i("AdError reported : $message")
            reportAdError(message, true)
            cleanupAdSession()
        }
    }
}
