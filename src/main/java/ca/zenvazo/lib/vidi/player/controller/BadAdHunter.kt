/*
 * Watches an IMA ad break and discards it when it stays on screen too long. onConnect hooks ad and
 * content listeners onto the player layer. A content pause resets the counter, takes a limit from
 * the pod's max duration and registers a heartbeat with interval 1. Each beat counts up unless the
 * ad is buffering or paused with no error pending, and the break is discarded once the count
 * passes the limit. Errors 403 or 500 discard it at once; resume, last-ad completion,
 * all-ads-completed, release and the kill itself unregister the heartbeat.
 */
package ca.zenvazo.lib.vidi.player.controller

import ca.zenvazo.lib.shared.heartbeat.Heartbeat
import ca.zenvazo.lib.shared.heartbeat.HeartbeatProvider
import ca.zenvazo.lib.vidi.player.exoplayer.ExoPlayerLayer
import ca.zenvazo.lib.vidi.util.ApplicationUtil
import ca.zenvazo.lib.vidi.util.log.Log

import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.AdsManager

import java.util.concurrent.atomic.AtomicInteger

class BadAdHunter {

    companion object {
        const val NO_ERROR = -1
        const val DEFAULT_AD_DURATION = 2
    }

    private lateinit var adManager: AdsManager
    private var isBuffering = false
    private val log = Log.getInstance(BadAdHunter::class.java.simpleName)
    private lateinit var exoPlayerLayer: ExoPlayerLayer
    private val contentListener = HunterContentEventListener()
    private val adListener = HunterAdEventListener()
    private val heartbeat = HunterHeartbeatListener()

    /**
     * Beats counted since the last content pause, compared against maxDuration.
     */
    private val counter = AtomicInteger(0)
    /**
     * Beat limit for the current break; it stays at the default when the ad has no pod info, and
     * then heartbeats never kill the ad because the check needs a larger limit.
     */
    private var maxDuration = DEFAULT_AD_DURATION
    /**
     * Last code from onError or onLog; while set, heartbeats count even during buffering.
     */
    private var errorCode = NO_ERROR

    private fun killAd() {
        unRegisterHeartbeat()
        log.e("AdEvent.Log: Ad Killed")
        ApplicationUtil.runOnUiThread {
            adManager.discardAdBreak()
        }
    }

    private fun registerHeartbeat() {
        log.d("AdEvent.Log: Heartbeat Registered")
        HeartbeatProvider.getInstance().register(heartbeat, 1)
    }

    private fun unRegisterHeartbeat() {
        log.d("AdEvent.Log: Heartbeat Un registered")
        HeartbeatProvider.getInstance().unregister(heartbeat)
    }

    /**
     * Stores the manager before listeners are added, since their events can lead to killAd, which
     * reads adManager.
     */
    fun onConnect(exoPlayerLayer: ExoPlayerLayer, adsManager: AdsManager) {
        this.adManager = adsManager
        exoPlayerLayer.addOnAdEventListener(adListener)
        exoPlayerLayer.addOnPlayerEventListener(contentListener)
        this.exoPlayerLayer = exoPlayerLayer
    }

    fun onRelease() {
        // onRelease may come before onConnect, so the lateinit check keeps it from throwing.
        if (::exoPlayerLayer.isInitialized) {
            exoPlayerLayer.removeOnAdEventListener(adListener)
            exoPlayerLayer.removeOnPlayerEventListener(contentListener)
        }
        unRegisterHeartbeat()
    }

    private fun isAdPlaying() = if (::exoPlayerLayer.isInitialized) {
        exoPlayerLayer.player?.let { player -> player.X() } ?: false
    } else {
        false
    }

    private inner class HunterContentEventListener : ExoPlayerLayer.OnPlayerEventListener {

        override fun onPlayerBuffering() {
            // Buffering only counts as stalled while an ad is playing; content buffering clears
            // the flag.
            isBuffering = isAdPlaying()
        }

        override fun onPlayerFinish() {
            isBuffering = false
        }

        override fun onPlayerPlay() {
            isBuffering = false
        }
    }

    private inner class HunterAdEventListener : ExoPlayerLayer.OnAdEventListener {

        override fun onContentPause(ad: Ad?) {
            counter.set(0)
            maxDuration = DEFAULT_AD_DURATION
            ad?.let { nonNullAd ->
                nonNullAd.adPodInfo?.let {
                    // Example: a pod max of 30.0 gives a limit of 31; toInt truncates, so 30.9
                    // also gives 31.
                    maxDuration = it.maxDuration.toInt() + 1
                }
            }
            registerHeartbeat()
        }

        override fun onContentResume() {
            unRegisterHeartbeat()
        }

        override fun onProgress(ad: Ad?) {
            log.d("AdEvent.Progress: with counter ${counter.get()} of $maxDuration")
        }

        override fun onPause(ad: Ad?) {
            // An ad pause is treated like buffering, so paused time does not advance the counter.
            isBuffering = true
        }

        override fun onError(code: Int, message: String?, detail: String?) {
            errorCode = code
            // Only these two codes kill the break; other codes are just kept for the heartbeat
            // check.
            if (code == 403 || code == 500) {
                killAd()
            }
        }

        override fun onComplete(ad: Ad?) {
            ad?.let {
                val adPodInfo: AdPodInfo = it.adPodInfo
                // Unregisters only after the pod's last ad, for example position 3 of 3.
                if (adPodInfo.adPosition == adPodInfo.totalAds) {
                    unRegisterHeartbeat()
                }
            }
        }

        override fun onAllAdsCompleted() {
            unRegisterHeartbeat()
        }

        override fun onResume(ad: Ad?) {
            errorCode = NO_ERROR
            isBuffering = false
        }

        override fun onPlay(ad: Ad?) {
            errorCode = NO_ERROR
            isBuffering = false
        }

        override fun onLog(code: Int, message: String?, detail: String?) {
            // Log events take the same path, so a logged 403 or 500 also kills the break.
            onError(code, message, detail)
        }
    }

    private inner class HunterHeartbeatListener : Heartbeat.Listener {
        override fun onHeartBeat() {
            log.d("onHeartBeat")
            // Counts while the ad runs normally or an error is pending; buffering or paused with
            // no error does not advance.
            if (!isBuffering || errorCode != NO_ERROR) {
                counter.getAndIncrement()
            }
            // With the default limit of 2 this never fires; with a limit of 31 it fires on the
            // 32nd counted beat.
            if (maxDuration > DEFAULT_AD_DURATION && counter.get() > maxDuration) {
                killAd()
            }
        }
    }
}
