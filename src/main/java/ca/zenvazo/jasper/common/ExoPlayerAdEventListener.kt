/*
 * Bridges IMA client-side ad callbacks to the player's reactive state. ExoPlayerAdEventListener
 * receives ad events, ad errors and progress updates and reports events and errors to the
 * telemetry subject. It maps each onto shared BehaviorSubjects for the ad event, the current ad,
 * player state, timing and pod position, and invokes the loaded, initialized and finished
 * callbacks. The adPlaying flag links the callbacks: STARTED sets it, COMPLETED and errors clear
 * it, and PAUSED and RESUMED change player state only while it is set. The ad stored on STARTED is
 * what later end, click-through and break-end events carry, with noCSAIAd as the fallback.
 */
package ca.zenvazo.jasper.common

import ca.zenvazo.jasper.common.ui.JasperPlayerViewInterface
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakContent
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdErrorContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdNonCriticalTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdNonCriticalTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.math.max
import kotlin.math.roundToLong

import kotlinx.atomicfu.atomic

@Instrumented
class ExoPlayerAdEventListener(
    private val jasperPlayerView: JasperPlayerViewInterface,
    private val currentAdContent: BehaviorSubject<JasperAdContent>,
    private val playerState: BehaviorSubject<JasperPlayerState>,
    private val adEvent: BehaviorSubject<JasperAdEvent>,
    private val adCurrentTime: BehaviorSubject<Long>,
    private val adDuration: BehaviorSubject<Long>,
    private val adBreakTotalAds: BehaviorSubject<Int>,
    private val adPosition: BehaviorSubject<Int>,
    private val analyticsTelemetryEvent: BehaviorSubject<JasperTelemetryEvent>,
    private val onAdsInitialized: () -> Unit,
    private val onAdsFinishedPlaying: () -> Unit,
    private val onAdsLoaded: () -> Unit,
    private val imaParameters: JasperIMAParameters?,
) : AdEvent.AdEventListener,
    AdErrorEvent.AdErrorListener,
    BaseVideoAdPlayerCallback {
    /**
     * Ensures onAdsInitialized runs only on the first LOADED event this instance sees; it is a
     * plain var, unlike adPlaying.
     */
    private var adsInitialized = false
    /**
     * True from STARTED until COMPLETED, onAdError, or a LOG event reporting a play or load error.
     */
    private val adPlaying = atomic(false)

    /**
     * The flag is cleared before anything else, so a later PAUSED or RESUMED leaves player state
     * untouched. The published error always has CSAI insertion type and noCSAIAd content. Its tag
     * falls back when imaParameters or its adTag is null.
     */
    override fun onAdError(adErrorEvent: AdErrorEvent) {
        adPlaying.value = false
        reportAdError(adErrorEvent)
        JasperLogger.instance.e("ExoPlayerAdEventListener.onAdError", "IMA ${adErrorEvent.error}")
        adEvent.value =
            JasperAdEvent.AdError(
                JasperAdErrorContent(
                    tag = imaParameters?.adTag ?: "",
                    code = adErrorEvent.error.errorCode.name,
                    insertionType = JasperAdInsertionType.CSAI,
                    message = adErrorEvent.error.message.orEmpty(),
                ),
                adContent = JasperAdContent.noCSAIAd,
            )
    }

    /**
     * Telemetry is sent before the switch, so every event type reaches it, including those the
     * switch ignores. The parameter shadows the adEvent subject, so the subject is written through
     * this.adEvent.
     */
    override fun onAdEvent(adEvent: AdEvent) {
        reportAdEvent(adEvent)
        when (adEvent.type) {
            AdEvent.AdEventType.LOG -> {
                // Only LOG events whose adData type is one of these two values count as
                // non-critical errors. A missing errorCode or errorMessage is reported as
                // "Unknown".
                if (adEvent.adData["type"] in listOf("adPlayError", "adLoadError")) {
                    JasperLogger.instance.e("ExoPlayerAdEventListener error", adEvent.adData.toString())
                    adPlaying.value = false
                    val errorCode = adEvent.adData["errorCode"] ?: "Unknown"
                    val errorMessage = adEvent.adData["errorMessage"] ?: "Unknown"
                    reportNonCriticalAdError(errorCode, errorMessage)
                }
            }

            // Publishes AdBreakStarted and then the pod's total ad count, both taken from the ad
            // attached to this event.
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                adEvent.let {
                    val adBreakStarted =
                        JasperAdEvent.AdBreakStarted(
                            adBreakContent = createAdBreakContent(it),
                            adContent = JasperAdContent.noCSAIAd,
                        )
                    this.adEvent.value = adBreakStarted
                    adBreakTotalAds.value = adBreakStarted.adBreakContent.adCount
                }
            }

            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                // The finished callback runs before AdBreakEnded is published; the event carries
                // the last stored ad, or noCSAIAd if none is stored.
                onAdsFinishedPlaying()
                this.adEvent.value =
                    JasperAdEvent.AdBreakEnded(
                        adContent = currentAdContent.value ?: JasperAdContent.noCSAIAd,
                    )
            }

            AdEvent.AdEventType.TAPPED -> {
                jasperPlayerView.showOrHideAdOverlay()
            }

            // The current ad is stored before AdStarted is published. Later AdEnded,
            // AdClickThrough and AdBreakEnded events read this stored value.
            AdEvent.AdEventType.STARTED -> {
                adPlaying.value = true
                val adContent = createAdContent(adEvent)
                currentAdContent.value = adContent
                this.adEvent.value = JasperAdEvent.AdStarted(adContent = adContent)
                playerState.value = JasperPlayerState.PLAYING_AD
            }

            AdEvent.AdEventType.COMPLETED -> {
                // AdEnded carries the ad that just finished, and the stored ad is reset only after
                // that, so the two steps must stay in this order.
                adPlaying.value = false
                this.adEvent.value =
                    JasperAdEvent.AdEnded(
                        adContent = currentAdContent.value ?: JasperAdContent.noCSAIAd,
                    )
                currentAdContent.value = JasperAdContent.noCSAIAd
            }

            AdEvent.AdEventType.PAUSED -> {
                // After an error or completion has cleared adPlaying, pause and resume events do
                // not change player state.
                if (!isAdPlaying()) return
                playerState.value = JasperPlayerState.PAUSED_AD
            }

            AdEvent.AdEventType.RESUMED -> {
                if (!isAdPlaying()) return
                playerState.value = JasperPlayerState.PLAYING_AD
            }

            AdEvent.AdEventType.LOADED -> {
                // onAdsLoaded runs on every LOADED event; the position published is the loaded
                // ad's position within its pod.
                onAdsLoaded()
                if (!adsInitialized) {
                    onAdsInitialized()
                    adsInitialized = true
                }
                adPosition.value = resolveAdPosition(adEvent)
            }

            // Pauses playback through the view without publishing an ad event.
            AdEvent.AdEventType.ICON_TAPPED -> {
                jasperPlayerView.pause()
            }

            AdEvent.AdEventType.CLICKED -> {
                // The click-through is published before playback is paused.
                this.adEvent.value =
                    JasperAdEvent.AdClickThrough(
                        adContent = currentAdContent.value ?: JasperAdContent.noCSAIAd,
                    )
                jasperPlayerView.pause()
            }
            else -> return
        }
    }

    override fun onAdProgress(
        adMediaInfo: AdMediaInfo,
        videoProgressUpdate: VideoProgressUpdate,
    ) {
        // Converts ms to whole seconds, rounding and clamping at zero: 1499 ms gives 1, 1500 ms
        // gives 2, and -1 ms gives 0.
        adCurrentTime.value = max((videoProgressUpdate.currentTimeMs.toFloat() / 1000f).roundToLong(), 0L)
        adDuration.value = max((videoProgressUpdate.durationMs.toFloat() / 1000f).roundToLong(), 0L)
    }

    /**
     * The pod's maxDuration is in seconds and truncated before scaling to ms, so 30.5 becomes
     * 30000.
     */
    private fun createAdBreakContent(adEvent: AdEvent) =
        JasperAdBreakContent(
            tag = imaParameters?.adTag ?: "",
            adCount = adEvent.ad.adPodInfo.totalAds,
            durationInMs = adEvent.ad.adPodInfo.maxDuration.toLong() * 1000,
            type = resolveAdBreakType(adEvent),
            insertionType = JasperAdInsertionType.CSAI,
        )

    /**
     * The ad duration is in seconds and truncated the same way, so 15.9 becomes 15000 ms.
     */
    private fun createAdContent(adEvent: AdEvent) =
        JasperAdContent.CSAI(
            id = adEvent.ad.adId,
            tag = imaParameters?.adTag ?: "",
            durationInMs = adEvent.ad.duration.toLong() * 1000,
            adBreakOwnerType = resolveAdBreakType(adEvent),
            positionInAdBreak = resolveAdPosition(adEvent),
            title = adEvent.ad.title,
            advertiserName = adEvent.ad.advertiserName,
        )

    // IMA reports a pod index of -1 for post-roll pods
    private fun resolveAdBreakType(adEvent: AdEvent) =
        when (adEvent.ad.adPodInfo.podIndex) {
            // Any index other than 0 and -1, such as 2, is treated as mid-roll.
            0 -> JasperAdBreakType.PRE_ROLL
            -1 -> JasperAdBreakType.POST_ROLL
            else -> JasperAdBreakType.MID_ROLL
        }

    private fun resolveAdPosition(adEvent: AdEvent) = adEvent.ad.adPodInfo.adPosition

    /**
     * Pushes two telemetry values in a row for one error: first the coded error event, then the
     * generic event wrapping the raw IMA error, which stays as the subject's value.
     */
    private fun reportAdError(adErrorEvent: AdErrorEvent) {
        analyticsTelemetryEvent.value =
            JasperPlatformAdErrorTelemetryEvent(
                JasperPlatformAdTelemetryEventType.AD_ERROR,
                JasperPlatformAdErrorTelemetryEventProperties(
                    "Android IMA ad error",
                    adErrorEvent.error.errorCode.errorNumber.toString(),
                    adErrorEvent.error.message,
                ),
            )
        analyticsTelemetryEvent.value =
            JasperPlatformAdTelemetryEvent(
                JasperPlatformAdTelemetryEventType.AD_ERROR,
                JasperPlatformAdTelemetryEventProperties(
                    "Android IMA ad error",
                    adErrorEvent,
                ),
            )
    }

    /**
     * Wraps the raw IMA event unchanged; it is called for each event passed to onAdEvent.
     */
    private fun reportAdEvent(adEvent: AdEvent) {
        analyticsTelemetryEvent.value =
            JasperPlatformAdTelemetryEvent(
                JasperPlatformAdTelemetryEventType.AD,
                JasperPlatformAdTelemetryEventProperties(
                    "Android IMA ad event",
                    adEvent,
                ),
            )
    }

    /**
     * Used only for LOG events reporting play or load errors; these are reported without going
     * through onAdError.
     */
    private fun reportNonCriticalAdError(
        errorCode: String,
        errorMessage: String,
    ) {
        analyticsTelemetryEvent.value =
            JasperPlatformAdNonCriticalTelemetryEvent(
                JasperPlatformAdTelemetryEventType.NON_CRITICAL_AD_ERROR,
                JasperPlatformAdNonCriticalTelemetryEventProperties(
                    debugMessage = errorMessage,
                    code = errorCode,
                ),
            )
    }

    private fun isAdPlaying() = adPlaying.value
}
