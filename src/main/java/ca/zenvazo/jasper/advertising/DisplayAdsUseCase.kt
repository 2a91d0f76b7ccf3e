package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

/**
 * Publishers are split by banner and pause, but each setter is shared by both kinds of ad.
 */
interface DisplayAdsUseCase {
    /**
     * Metadata arrives as a DataState stream, so the result can follow loading and error states,
     * not a single value.
     */
    fun bannerAdData(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        configuration: JasperConfigurationProvider
    ): Publisher<JasperDisplayAdData>

    /**
     * Same inputs as bannerAdData, yielding pause ad data instead.
     */
    fun pauseAdData(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        configuration: JasperConfigurationProvider
    ): Publisher<JasperDisplayAdData>

    /**
     * A publisher to indicate whether a display ad is requested
     */
    val isBannerAdRequested: Publisher<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>

    /**
     * A publisher to indicate whether a display ad has loaded
     */
    val isBannerAdLoaded: Publisher<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>>

    /**
     * a reactive publisher to indicate any occurring display ad errors when loading ads.
     */
    val bannerAdError: Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>>

    /**
     * A reactive publisher to indicate any occurring pause ad errors when loading ads.
     */
    val pauseAdError: Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>>

    val isPauseAdRequested: Publisher<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>

    val isPauseAdLoaded: Publisher<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>>

    /**
     * Shared by banner and pause ads; the method name does not say which slot the event belongs
     * to.
     */
    fun setDisplayAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent)

    fun setDisplayAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent)

    fun setDisplayAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent)
}
