package ca.zenvazo.jasper.common.analytics.newrelic

import ca.zenvazo.jasper.player.models.ad.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.telemetry.models.JasperSSAIAnalyticsAdEvent
import ca.zenvazo.jasper.telemetry.models.JasperSSAIAnalyticsAdEventType

import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdEvent

/** A server-side ad event as the ad tracker reports it; null for the events it does not report. */
internal fun JasperSSAIAnalyticsAdEvent.toAndroidNewRelicAdEvent(): AndroidNewRelicAdEvent? {
    val eventType = when (type) {
        JasperSSAIAnalyticsAdEventType.AD_BREAK_STARTED -> AndroidNewRelicAdEventType.AD_BREAK_STARTED
        JasperSSAIAnalyticsAdEventType.AD_BREAK_ENDED -> AndroidNewRelicAdEventType.AD_BREAK_ENDED
        JasperSSAIAnalyticsAdEventType.AD_STARTED -> AndroidNewRelicAdEventType.STARTED
        JasperSSAIAnalyticsAdEventType.AD_FIRST_QUARTILE -> AndroidNewRelicAdEventType.FIRST_QUARTILE
        JasperSSAIAnalyticsAdEventType.AD_MID_POINT -> AndroidNewRelicAdEventType.MIDPOINT
        JasperSSAIAnalyticsAdEventType.AD_THIRD_QUARTILE -> AndroidNewRelicAdEventType.THIRD_QUARTILE
        JasperSSAIAnalyticsAdEventType.AD_COMPLETED -> AndroidNewRelicAdEventType.COMPLETED
        JasperSSAIAnalyticsAdEventType.AD_CLICKED -> AndroidNewRelicAdEventType.CLICKED
        JasperSSAIAnalyticsAdEventType.AD_PAUSED -> AndroidNewRelicAdEventType.PAUSED
        JasperSSAIAnalyticsAdEventType.AD_RESUMED -> AndroidNewRelicAdEventType.RESUMED
        else -> return null
    }
    return AndroidNewRelicAdEvent(
        type = eventType,
        adPosition = position?.toAdPosition(),
        creativeId = creativeId,
        title = title,
        bitrate = bitrate,
        renditionHeight = renditionHeight,
        renditionWidth = renditionWidth,
        duration = durationInMs,
        insertionType = JasperAdInsertionType.SSAI,
    )
}

/** A client-side (IMA) ad event as the ad tracker reports it; null for the events it does not report. */
internal fun AdEvent.toAndroidNewRelicAdEvent(): AndroidNewRelicAdEvent? {
    val eventType = when (type) {
        AdEvent.AdEventType.AD_BREAK_STARTED -> AndroidNewRelicAdEventType.AD_BREAK_STARTED
        AdEvent.AdEventType.AD_BREAK_ENDED -> AndroidNewRelicAdEventType.AD_BREAK_ENDED
        AdEvent.AdEventType.STARTED -> AndroidNewRelicAdEventType.STARTED
        AdEvent.AdEventType.FIRST_QUARTILE -> AndroidNewRelicAdEventType.FIRST_QUARTILE
        AdEvent.AdEventType.MIDPOINT -> AndroidNewRelicAdEventType.MIDPOINT
        AdEvent.AdEventType.THIRD_QUARTILE -> AndroidNewRelicAdEventType.THIRD_QUARTILE
        AdEvent.AdEventType.COMPLETED -> AndroidNewRelicAdEventType.COMPLETED
        AdEvent.AdEventType.CLICKED -> AndroidNewRelicAdEventType.CLICKED
        AdEvent.AdEventType.PAUSED -> AndroidNewRelicAdEventType.PAUSED
        AdEvent.AdEventType.RESUMED -> AndroidNewRelicAdEventType.RESUMED
        else -> return null
    }
    val currentAd = ad
    // The pod index is 0 for a pre-roll, -1 for a post-roll, the break's number for a mid-roll.
    val position = when (currentAd?.adPodInfo?.podIndex) {
        null -> null
        0 -> JasperAdBreakType.PRE_ROLL
        -1 -> JasperAdBreakType.POST_ROLL
        else -> JasperAdBreakType.MID_ROLL
    }
    return AndroidNewRelicAdEvent(
        type = eventType,
        adPosition = position?.toAdPosition(),
        creativeId = currentAd?.creativeId,
        title = currentAd?.title,
        bitrate = currentAd?.vastMediaBitrate,
        duration = currentAd?.duration?.times(1000),
        insertionType = JasperAdInsertionType.CSAI,
    )
}

internal fun AdError.toAndroidNewRelicAdErrorEvent() = AndroidNewRelicAdErrorEvent(errorCodeNumber, message)

private fun JasperAdBreakType.toAdPosition(): String? = when (this) {
    JasperAdBreakType.PRE_ROLL -> "pre"
    JasperAdBreakType.MID_ROLL -> "mid"
    JasperAdBreakType.POST_ROLL -> "post"
    else -> null
}
