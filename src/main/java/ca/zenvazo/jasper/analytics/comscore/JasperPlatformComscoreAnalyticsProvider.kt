package ca.zenvazo.jasper.analytics.comscore

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.JasperAnalyticsProvider
import ca.zenvazo.jasper.player.models.ad.JasperAdContent

/**
 * The host's Comscore streaming analytics, as the player drives them. Positions are in milliseconds.
 */
@JasperInternalAPI
interface JasperPlatformComscoreAnalyticsProvider : JasperAnalyticsProvider<JasperPlatformComscoreAnalyticsConfiguration> {
    fun onReady(content: JasperComscoreContent)
    fun onPlaying(content: JasperComscoreContent, positionInMilliseconds: Long)
    fun onPaused()
    fun onEnded()
    fun onBuffering(content: JasperComscoreContent, positionInMilliseconds: Long)
    fun onStopBuffering(content: JasperComscoreContent, positionInMilliseconds: Long)
    fun onStartScrubbing()
    fun onStopScrubbing(content: JasperComscoreContent, positionInMilliseconds: Long)
    fun onAdBreakStarted()
    fun onAdBreakEnded(content: JasperComscoreContent)
    fun onAdStarted(content: JasperComscoreContent, adContent: JasperAdContent, positionInMilliseconds: Long)
    fun onAdEnded()
    fun onAdsPaused()
    fun onAdsResumed(content: JasperComscoreContent, positionInMilliseconds: Long)
}
