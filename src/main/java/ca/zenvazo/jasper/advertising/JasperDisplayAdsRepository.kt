package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import org.reactivestreams.Publisher

/**
 * The banner and pause display ads' last request and error, and the calls that record them (a loaded ad clears
 * its error).
 */
interface JasperDisplayAdsRepository {
    val bannerAdError: Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>>

    val pauseAdError: Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>>

    val isPauseAdRequested: Publisher<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>

    val isBannerAdRequested: Publisher<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>

    fun setPauseAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent)

    fun setPauseAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent)

    fun setPauseAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent)

    fun setBannerAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent)

    fun setBannerAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent)

    fun setBannerAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent)
}
