/*
 * Turns content metadata and the UI language into ready-to-show pause and banner ad descriptions,
 * and sorts display-ad telemetry into the repository by event type. Both data methods share one
 * pipeline: only data states pass, each is paired with the UI language, the ads use case picks an
 * ad unit, null units are dropped, and the unit is wrapped with a configured size and the
 * publisher-provided identifier. The four state publishers are the repository's own, so whatever
 * the set methods write is what subscribers of this use case receive.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.JasperAdsUseCase
import ca.zenvazo.jasper.advertising.JasperDisplayAdData
import ca.zenvazo.jasper.advertising.JasperDisplayAdSize
import ca.zenvazo.jasper.advertising.JasperDisplayAdsRepository
import ca.zenvazo.jasper.advertising.JasperDisplayAdsUseCase
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorUseCase
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.getHeightOrDefault
import ca.zenvazo.jasper.api.config.models.getWidthOrDefault
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdTelemetryEventType
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import org.reactivestreams.Publisher

@Suppress("LongParameterList")
internal class JasperDisplayAdsUseCaseImpl(
    private val adsUseCase: JasperAdsUseCase,
    private val welredorUseCase: JasperWelredorUseCase,
    private val repository: JasperDisplayAdsRepository,
    private val uiLanguage: Publisher<JasperLanguage>
) : JasperDisplayAdsUseCase {
    /**
     * These are passed through unchanged; this class adds no filtering or mapping on top of the
     * repository streams.
     */
    override val pauseAdError: Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>> = repository.pauseAdError
    override val isPauseAdRequested: Publisher<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>> = repository.isPauseAdRequested
    override val bannerAdError: Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>> = repository.bannerAdError
    override val isBannerAdRequested: Publisher<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>> = repository.isBannerAdRequested

    override fun pauseAdData(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        configuration: JasperBrandConfiguration
    ): Publisher<JasperDisplayAdData> {
        // Only DataState values that carry data get past filterIsData. safeCombine pairs each one
        // with a language from uiLanguage, which the map destructures as (content, language).
        // filterNotNull then drops the emission whenever pauseAdUnit returns null, so that content
        // produces no ad data.
        return contentMetadata
            .filterIsData()
            .safeCombine(uiLanguage)
            .map { (content, language) ->
                adsUseCase.pauseAdUnit(content.value, configuration, language)
            }
            .filterNotNull { it }
            .map {
                JasperDisplayAdData(
                    params = it,
                    size = run {
                        // Either advertisingConfiguration or pauseAd may be null here. The
                        // OrDefault extensions take the nullable receiver and supply a default in
                        // that case. The size is built width first, then height.
                        val height = configuration.advertisingConfiguration?.pauseAd.heightOrDefault
                        val width = configuration.advertisingConfiguration?.pauseAd.widthOrDefault

                        JasperDisplayAdSize(width, height)
                    },
                    publisherProvidedAudience = welredorUseCase.publisherProvidedIdentifier(),
                )
            }
    }

    override fun bannerAdData(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        configuration: JasperBrandConfiguration
    ): Publisher<JasperDisplayAdData> {
        // Same pipeline as pauseAdData; only the ad unit lookup and the configuration block used
        // for the size, bannerAd, differ.
        return contentMetadata
            .filterIsData()
            .safeCombine(uiLanguage)
            .map { (content, language) ->
                adsUseCase.bannerAdUnit(content.value, configuration, language)
            }
            .filterNotNull { it }
            .map {
                JasperDisplayAdData(
                    params = it,
                    size = run {
                        val height = configuration.advertisingConfiguration?.bannerAd.heightOrDefault
                        val width = configuration.advertisingConfiguration?.bannerAd.widthOrDefault

                        JasperDisplayAdSize(width, height)
                    },
                    publisherProvidedAudience = welredorUseCase.publisherProvidedIdentifier(),
                )
            }
    }

    /**
     * Routing follows the event's own type, not the method called. A BANNER_AD_ERROR event updates
     * the banner subject and a PAUSE_AD_ERROR event updates the pause subject. Any other type,
     * such as a LOADED value, is ignored.
     */
    override fun setDisplayAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent) {
        when (error.type) {
            JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_ERROR -> repository.setBannerAdError(error)
            JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_ERROR -> repository.setPauseAdError(error)
            else -> {}
        }
    }

    /**
     * Only the two LOADED types are acted on; either one clears the matching error stream in the
     * repository.
     */
    override fun setDisplayAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent) {
        when (event.type) {
            JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_LOADED -> repository.setBannerAdLoaded(event)
            JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_LOADED -> repository.setPauseAdLoaded(event)
            else -> {}
        }
    }

    /**
     * Only the two REQUESTED types are stored; every other type falls to the empty else branch.
     */
    override fun setDisplayAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent) {
        when (event.type) {
            JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_REQUESTED -> repository.setBannerAdRequested(event)
            JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_REQUESTED -> repository.setPauseAdRequested(event)
            else -> {}
        }
    }
}
