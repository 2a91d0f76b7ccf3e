package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import org.reactivestreams.Publisher

/**
 * A handler for the repository of ad-related data
 */
interface DisplayAdsRepository {
    /**
     * A reactive publisher that indicates when a banner ad has loaded
     */
    val isBannerAdLoaded: Publisher<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>>

    /**
     * A reactive publisher that indicates when a banner ad is requested
     */
    val isBannerAdRequested: Publisher<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>

    /**
     * a reactive publisher to indicate any occurring display ad errors when loading ads.
     */
    val bannerAdError: Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>>

    /**
     * A reactive publisher to indicate any occurring pause ad errors when loading ads.
     */
    val pauseAdError: Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>>

    /**
     * A reactive publisher to indicate if the pause ad was loaded.
     */
    val isPauseAdLoaded: Publisher<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>>

    /**
     * A reactive publisher to indicate if the pause ad was requested.
     */
    val isPauseAdRequested: Publisher<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>

    /**
     * Banner and pause ads have separate setters and publishers; call the setter that matches the
     * publisher observers read.
     */
    fun setBannerAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent)

    fun setBannerAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent)

    fun setPauseAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent)

    /**
     * Requested and loaded are separate events, so a request can be recorded without any load
     * following it.
     */
    fun setPauseAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent)

    /**
     * Error setters take non-null events, unlike AdsRepository.setVideoAdError, so they offer no
     * way to clear an error.
     */
    fun setPauseAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent)

    fun setBannerAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent)
}
