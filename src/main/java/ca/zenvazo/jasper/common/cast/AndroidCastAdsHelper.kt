/*
 * Turns Google Cast receiver state into reactive publishers about ad playback: the ad break list,
 * the current break's clip index and count, clip position and remaining time, whether an ad is
 * playing, and banner or skip-ad visibility. Each base publisher goes through SessionListener's
 * wrapCastSession or wrapRemoteMediaClient, with a session-bound source and a fallback, and is
 * then shared. On subscription, a session-bound source posts registration of a Cast callback,
 * progress listener or channel message callback to the UI thread. It ties removal to the
 * subscription's CancellableManager and returns a BehaviorSubject that those callbacks write.
 * Derived publishers combine or map the base ones, and dismissBannerAd and skipAd send channel
 * messages and reset the matching subject.
 */
package ca.zenvazo.jasper.common.cast

import android.content.Context
import ca.zenvazo.jasper.common.cast.utils.SessionListener
import ca.zenvazo.jasper.common.cast.utils.castContext
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ad.JasperCastBannerAd
import ca.zenvazo.jasper.player.models.ad.JasperCastSkipAd
import com.google.android.gms.cast.AdBreakInfo
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

class AndroidCastAdsHelper(
    private val context: Context,
    sessionListener: SessionListener
) {
    private val _adBreakList: BehaviorSubject<List<JasperAdBreak>> = Publishers.behaviorSubject()
    private val currentAdBreak: BehaviorSubject<AdBreakInfo> = Publishers.behaviorSubject()
    /**
     * Holds the receiver's current break clip id, or "no_break_clip_id" when the media status has
     * none; that string matches no real clip, so its duration lookup yields 0.
     */
    internal val currentAdBreakClipId: BehaviorSubject<String> = Publishers.behaviorSubject()
    private val _currentAdBreakClipPositionInMs: BehaviorSubject<Long> = Publishers.behaviorSubject()

    /**
     * Written by the companion's registerAdSessionCallback through the helper instance passed to
     * it, and returned as-is by isAdSessionActive.
     */
    internal val _isAdSessionActive: BehaviorSubject<Boolean> = Publishers.behaviorSubject()
    private val _isBannerAdVisible: BehaviorSubject<Boolean> = Publishers.behaviorSubject()
    private val _isSkipAdVisible: BehaviorSubject<Boolean> = Publishers.behaviorSubject()
    // region Publishers
    private val isBannerAdVisiblePublisher = sessionListener.wrapCastSession(
        { castSession -> bannerAdVisibilityPublisher(castSession) },
        { isBannerAdVisibleDefaultValue() }
    ).shared()

    private val isSkipAdVisiblePublisher = sessionListener.wrapCastSession(
        { castSession -> skipAdVisibilityPublisher(castSession) },
        { isSkipAdVisibleDefaultValue() }
    ).shared()

    /**
     * The fallback is never() rather than a default value, so without a remote media client the
     * current break, clip index and clip count publishers emit nothing at all.
     */
    private val currentAdBreakPublisher = sessionListener.wrapRemoteMediaClient({ remoteMediaClient ->
        currentAdBreakPublisher(remoteMediaClient)
    }, {
        neverCurrentAdBreak()
    }).shared()

    private val currentAdBreakClipIdPublisher = sessionListener.wrapRemoteMediaClient({ remoteMediaClient ->
        currentAdBreakClipIdPublisher(remoteMediaClient)
    }, {
        currentAdBreakClipIdDefaultValue()
    }).shared()

    private val currentAdBreakClipPositionPublisher = sessionListener.wrapRemoteMediaClient({ remoteMediaClient ->
        currentAdBreakClipPositionPublisher(remoteMediaClient)
    }, {
        currentAdBreakClipPositionDefaultValue()
    }).shared()

    /**
     * Not shared: each clip id is mapped to a duration read from the media info current at that
     * moment, and an unknown id gives 0.
     */
    private val currentAdBreakClipDurationPublisher = currentAdBreakClipIdPublisher
        .map { clipId -> getAdBreakClipDurationMs(clipId) }

    private val isAdSessionActivePublisher = sessionListener.wrapRemoteMediaClient({ remoteMediaClient ->
        isAdSessionActive(remoteMediaClient)
    }, {
        isAdSessionActiveDefaultValue()
    }).shared()

    private val adBreakListPublisher = sessionListener.wrapRemoteMediaClient({ remoteMediaClient ->
        adBreakList(remoteMediaClient)
    }, {
        adBreakListDefaultValue()
    }).shared()

    /**
     * Emits only after both the current break and a clip id are known; a clip id outside the break
     * gives -1.
     */
    private val currentAdBreakClipIndexPublisher =
        currentAdBreakPublisher.safeCombine(currentAdBreakClipIdPublisher).map { (adBreak, clipId) ->
            adBreak.indexOfClipId(clipId)
        }

    private val currentAdBreakTotalNumberOfClipsPublisher =
        currentAdBreakPublisher.map { adBreak ->
            adBreak.countClips()
        }

    /**
     * Recomputed whenever the position or the duration changes; with duration 0 for an unknown
     * clip the result is always 0.
     */
    private val currentAdBreakClipRemainingTimePublisher =
        currentAdBreakClipPositionPublisher.safeCombine(currentAdBreakClipDurationPublisher).map { (position, duration) ->
            remainingTimeMs(position, duration)
        }

    /**
     * The listener setup is posted to the UI thread, but the subject is reset to false
     * synchronously, so each new subscription starts hidden until the receiver reports otherwise.
     * The cleanup is only added once the posted block has run.
     */
    private fun bannerAdVisibilityPublisher(castSession: CastSession) = ColdPublisher<Boolean> { cancellableManager ->
        UIThreadDispatchQueue().dispatch {
            listenForBannerAdMessages(castSession)
            cancellableManager.add {
                removeBannerAdMessageListener()
            }
        }

        _isBannerAdVisible.value = false

        _isBannerAdVisible.distinctUntilChanged()
    }

    /**
     * Same pattern as the banner publisher, on the skip-ad namespace and subject.
     */
    private fun skipAdVisibilityPublisher(castSession: CastSession) = ColdPublisher<Boolean> { cancellableManager ->
        UIThreadDispatchQueue().dispatch {
            listenForSkipAdMessages(castSession)
            cancellableManager.add {
                removeSkipAdMessageListener()
            }
        }

        _isSkipAdVisible.value = false

        _isSkipAdVisible.distinctUntilChanged()
    }

    private fun isBannerAdVisibleDefaultValue(): Publisher<Boolean> = just(false)
    private fun isSkipAdVisibleDefaultValue(): Publisher<Boolean> = just(false)

    private fun isAdSessionActiveDefaultValue(): Publisher<Boolean> = just(false)

    private fun currentAdBreakClipIdDefaultValue(): Publisher<String> = just("no_break_clip_id")

    /**
     * The companion helper has no outer instance, so this helper is passed to it to reach
     * _isAdSessionActive and getRemoteMediaClient.
     */
    private fun isAdSessionActive(remoteMediaClient: RemoteMediaClient) = ColdPublisher<Boolean> { cancellableManager ->

        UIThreadDispatchQueue().dispatch {
            registerAdSessionCallback(remoteMediaClient, cancellableManager, this)
        }

        _isAdSessionActive
    }

    /**
     * Returns the subject without filtering, so repeated equal lists from metadata refreshes are
     * all emitted.
     */
    private fun adBreakList(remoteMediaClient: RemoteMediaClient) = ColdPublisher<List<JasperAdBreak>> { cancellableManager ->
        UIThreadDispatchQueue().dispatch {
            registerAdBreakListCallback(remoteMediaClient, cancellableManager)
        }

        _adBreakList
    }

    private fun adBreakListDefaultValue(): Publisher<List<JasperAdBreak>> = just(emptyList())

    private fun currentAdBreakPublisher(remoteMediaClient: RemoteMediaClient) = ColdPublisher<AdBreakInfo> { cancellableManager ->
        UIThreadDispatchQueue().dispatch {
            registerCurrentAdBreakCallback(remoteMediaClient, cancellableManager)
        }

        // The subject is set only when a matching break is found, so subscribers wait until one
        // exists.
        currentAdBreak.filterNotNull { it }
    }

    private fun neverCurrentAdBreak(): Publisher<AdBreakInfo> = Publishers.never()

    private fun currentAdBreakClipIdPublisher(remoteMediaClient: RemoteMediaClient) = ColdPublisher<String> { cancellableManager ->
        UIThreadDispatchQueue().dispatch {
            registerAdBreakClipIdCallback(remoteMediaClient, cancellableManager)
        }

        currentAdBreakClipId.distinctUntilChanged()
    }

    private fun currentAdBreakClipPositionPublisher(remoteMediaClient: RemoteMediaClient) = ColdPublisher<Long> { cancellableManager ->
        UIThreadDispatchQueue().dispatch {
            registerProgressListener(remoteMediaClient, cancellableManager)
        }

        _currentAdBreakClipPositionInMs.distinctUntilChanged()
    }

    private fun currentAdBreakClipPositionDefaultValue(): Publisher<Long> = just(0L)

    private fun listenForBannerAdMessages(castSession: CastSession) {
        // Setting callbacks for a namespace replaces any earlier ones for it. A message that fails
        // to deserialize, or gives null, marks the banner as hidden.
        castSession.setMessageReceivedCallbacks(
            "urn:x-cast:ca.zenvazo.vidi.cast.bannerad"
        ) { _, _, message ->
            _isBannerAdVisible.value = JasperCastBannerAd.deserialize(message)?.isActive ?: false
        }

        // The status message is sent only after the callback is in place, so any reply on this
        // namespace reaches it.
        castSession.sendMessage(
            "urn:x-cast:ca.zenvazo.vidi.cast.bannerad",
            "{\"bannerStatus\": true}"
        )
    }

    private fun listenForSkipAdMessages(castSession: CastSession) {
        castSession.setMessageReceivedCallbacks(
            "urn:x-cast:ca.zenvazo.vidi.cast.skipad"
        ) { _, _, message ->
            _isSkipAdVisible.value = JasperCastSkipAd.deserialize(message)?.isActive ?: false
        }

        castSession.sendMessage(
            "urn:x-cast:ca.zenvazo.vidi.cast.skipad",
            "{\"skipAdStatus\": true}"
        )
    }

    /**
     * Looks the session up at cancel time instead of keeping the one passed to
     * listenForBannerAdMessages; with no current session, nothing is removed.
     */
    private fun removeBannerAdMessageListener() {
        currentCastContext()
            ?.sessionManager
            ?.currentCastSession
            ?.removeMessageReceivedCallbacks("urn:x-cast:ca.zenvazo.vidi.cast.bannerad")
    }

    private fun removeSkipAdMessageListener() {
        currentCastContext()
            ?.sessionManager
            ?.currentCastSession
            ?.removeMessageReceivedCallbacks("urn:x-cast:ca.zenvazo.vidi.cast.skipad")
    }

    /**
     * Every metadata update rebuilds the list. The direct refresh after registering seeds the
     * subject without waiting for the first update.
     */
    private fun registerAdBreakListCallback(remoteMediaClient: RemoteMediaClient,
        cancellableManager: CancellableManager) {
        val callback = object : RemoteMediaClient.Callback() {
            override fun onMetadataUpdated() {
                refreshAdBreakList()
            }
        }

        remoteMediaClient.registerCallback(callback)
        cancellableManager.add {
            remoteMediaClient.unregisterCallback(callback)
        }
        refreshAdBreakList()
    }

    /**
     * Reads the ad breaks from the current session's client, not the one the callback was
     * registered on. When media info or its ad breaks are null, the previous list is kept.
     */
    private fun refreshAdBreakList() {
        UIThreadDispatchQueue().dispatch {
            val adBreaksFromAdBreakStatus = getRemoteMediaClient()?.mediaInfo?.adBreaks
            adBreaksFromAdBreakStatus?.let { adBreaks ->
                _adBreakList.value =
                    adBreaks.map {
                        // The break type follows from the playback position. For example, 0 gives
                        // PRE_ROLL, -1 gives POST_ROLL and 600000 gives MID_ROLL.
                        JasperAdBreak(
                            timestampInMilliseconds = it.playbackPositionInMs,
                            // The receiver places a post-roll at -1.
                            type = when (it.playbackPositionInMs) {
                                0L -> JasperAdBreakType.PRE_ROLL
                                -1L -> JasperAdBreakType.POST_ROLL
                                else -> JasperAdBreakType.MID_ROLL
                            }
                        )
                    }
            }
        }
    }

    private fun registerCurrentAdBreakCallback(remoteMediaClient: RemoteMediaClient,
        cancellableManager: CancellableManager) {
        val callback = object : RemoteMediaClient.Callback() {
            override fun onAdBreakStatusUpdated() {
                refreshCurrentAdBreak()
            }
        }

        remoteMediaClient.registerCallback(callback)
        cancellableManager.add {
            remoteMediaClient.unregisterCallback(callback)
        }
        refreshCurrentAdBreak()
    }

    /**
     * Picks the first break whose clip ids contain the current clip id. When none does, as when no
     * ad is playing and the id is null, the last break stays in the subject.
     */
    private fun refreshCurrentAdBreak() {
        UIThreadDispatchQueue().dispatch {
            val adBreakClipId = getRemoteMediaClient()?.mediaStatus?.adBreakStatus?.breakClipId

            val adBreaksFromAdBreakStatus = getRemoteMediaClient()?.mediaInfo?.adBreaks
            val adBreak =
                adBreaksFromAdBreakStatus?.firstOrNull { adBreak -> adBreak.breakClipIds.contains(adBreakClipId) }
            adBreak?.let {
                currentAdBreak.value = it
            }
        }
    }

    private fun registerAdBreakClipIdCallback(remoteMediaClient: RemoteMediaClient,
        cancellableManager: CancellableManager) {
        // Falls back to the sentinel when the status or its clip id is null, which the
        // distinctUntilChanged in currentAdBreakClipIdPublisher then reports once.
        val callback = object : RemoteMediaClient.Callback() {
            override fun onAdBreakStatusUpdated() {
                currentAdBreakClipId.value =
                    getRemoteMediaClient()?.mediaStatus?.adBreakStatus?.breakClipId ?: "no_break_clip_id"
            }
        }

        remoteMediaClient.registerCallback(callback)
        cancellableManager.add {
            remoteMediaClient.unregisterCallback(callback)
        }
        // Seeded from the passed client directly, while later updates read from whatever client
        // the current session holds.
        currentAdBreakClipId.value = remoteMediaClient.mediaStatus?.adBreakStatus?.breakClipId ?: "no_break_clip_id"
    }

    /**
     * Searches the break clips of the current media info by id. For example, clips [("a", 15000),
     * ("b", 30000)] and id "b" give 30000, and a missing id or no media info gives 0.
     */
    private fun getAdBreakClipDurationMs(clipId: String): Long {
        return getRemoteMediaClient()
            ?.mediaInfo
            ?.adBreakClips
            ?.find { it.id == clipId }
            ?.durationInMs ?: 0
    }

    private fun registerProgressListener(
        remoteMediaClient: RemoteMediaClient,
        cancellableManager: CancellableManager
    ) {
        // The listener ignores the progress and duration arguments it receives and reads the
        // approximate ad clip position from the current client instead.
        val listener = RemoteMediaClient.ProgressListener { _, _ ->
            getRemoteMediaClient()?.let {
                _currentAdBreakClipPositionInMs.value = it.approximateAdBreakClipPositionMs
            }
        }

        // Progress updates every 100 ms
        remoteMediaClient.addProgressListener(listener, 100L)
        cancellableManager.add {
            remoteMediaClient.removeProgressListener(listener)
        }

        // Seeds the position at once, since the first progress callback comes only after the
        // update interval.
        _currentAdBreakClipPositionInMs.value =
            remoteMediaClient.approximateAdBreakClipPositionMs
    }

    val currentAdBreakTotalNumberOfClips: Publisher<Int>
        get() = currentAdBreakTotalNumberOfClipsPublisher

    val currentAdBreakClipIndex: Publisher<Int>
        get() = currentAdBreakClipIndexPublisher

    val isBannerAdVisible: Publisher<Boolean>
        get() = isBannerAdVisiblePublisher

    val isSkipAdVisible: Publisher<Boolean>
        get() = isSkipAdVisiblePublisher

    val adBreakList: Publisher<List<JasperAdBreak>>
        get() = adBreakListPublisher

    val currentAdBreakClipPositionInMs: Publisher<Long>
        get() = currentAdBreakClipPositionPublisher

    val currentAdBreakClipRemainingTimeInMs: Publisher<Long>
        get() = currentAdBreakClipRemainingTimePublisher

    val isAdSessionActive: Publisher<Boolean>
        get() = isAdSessionActivePublisher

    /**
     * Linear scan that returns the first matching position. For example, ids ["a","b","c"] with
     * "b" give 1, and an id not in the list gives -1.
     */
    private fun AdBreakInfo.indexOfClipId(clipId: String): Int {
        this.breakClipIds.forEachIndexed { index, s ->
            if (s == clipId) {
                return index
            }
        }

        return -1
    }

    private fun remainingTimeMs(position: Long, duration: Long): Long {
        // For example, position 12000 and duration 30000 give 18000, and a position of 31000 is
        // clamped to 0 instead of going negative.
        return (duration - position).coerceAtLeast(0)
    }

    private fun AdBreakInfo.countClips(): Int = this.breakClipIds.count()

    /**
     * With a null session no message is sent, but the banner is still hidden locally on the UI
     * thread.
     */
    fun dismissBannerAd(castSession: CastSession?) {
        UIThreadDispatchQueue().dispatch {
            val dismissMessage = "{\"dismissBanner\": true}"
            castSession?.sendMessage(
                "urn:x-cast:ca.zenvazo.vidi.cast.bannerad",
                dismissMessage
            )
            _isBannerAdVisible.value = false
        }
    }

    /**
     * As with dismissBannerAd, a null session skips the message, yet the skip button is hidden
     * locally either way.
     */
    fun skipAd(castSession: CastSession?) {
        UIThreadDispatchQueue().dispatch {
            val dismissMessage = "{\"skipAd\": true}"
            castSession?.sendMessage(
                "urn:x-cast:ca.zenvazo.vidi.cast.skipad",
                dismissMessage
            )
            _isSkipAdVisible.value = false
        }
    }

    /**
     * Resolves through the context's CastContext each call, so it follows session changes and
     * returns null when any step is missing.
     */
    private fun getRemoteMediaClient(): RemoteMediaClient? {
        return currentCastContext()?.sessionManager?.currentCastSession?.remoteMediaClient
    }

    private fun currentCastContext(): CastContext? {
        return context.castContext
    }

    private companion object {
        /**
         * Seeds the value from the passed client's isPlayingAd. Each later ad break status update
         * reads the current client's media status instead, and false is used when that status is
         * absent.
         */
        private fun registerAdSessionCallback(
            remoteMediaClient: RemoteMediaClient,
            cancellableManager: CancellableManager,
            android: AndroidCastAdsHelper
        ) {
            val callback = object : RemoteMediaClient.Callback() {
                override fun onAdBreakStatusUpdated() {
                    android._isAdSessionActive.value = android.getRemoteMediaClient()?.mediaStatus?.isPlayingAd ?: false
                }
            }

            remoteMediaClient.registerCallback(callback)
            cancellableManager.add {
                remoteMediaClient.unregisterCallback(callback)
            }

            android._isAdSessionActive.value = remoteMediaClient.isPlayingAd
        }
    }
}
