/*
 * Builds streams of banner and pause display-ad data and records display-ad telemetry events in a
 * repository. The two data methods run the same pipeline: content metadata states that are not
 * data are dropped, and the rest are combined with the UI language. The GAM use case then turns
 * each pair into ad parameters, and null results are discarded. What remains is combined with the
 * data-privacy configuration and wrapped with a configured size, the Welredor identifier and
 * privacy settings. The three setters route each telemetry event by its type to the matching
 * repository setter, and the status properties expose the repository's streams unchanged.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.DisplayAdsRepository
import ca.zenvazo.jasper.advertising.DisplayAdsUseCase
import ca.zenvazo.jasper.advertising.GAMAdsUseCase
import ca.zenvazo.jasper.advertising.JasperDisplayAdData
import ca.zenvazo.jasper.advertising.JasperDisplayAdDataPrivacySettings
import ca.zenvazo.jasper.advertising.JasperDisplayAdParameters
import ca.zenvazo.jasper.advertising.JasperDisplayAdSize
import ca.zenvazo.jasper.analytics.welredor.WelredorUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.heightOrDefault
import ca.zenvazo.jasper.api.config.models.widthOrDefault
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.dataprivacy.JasperDataPrivacyHelper
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdTelemetryEventType
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * The UI language and data privacy publishers are shared by both ad data pipelines, so a new
 * emission from either can re-run both.
 */
@Instrumented
class DisplayAdsUseCaseImpl(
    private val gamAdsUseCase: GAMAdsUseCase,
    private val welredorUseCase: WelredorUseCase,
    private val repository: DisplayAdsRepository,
    private val uiLanguage: Publisher<JasperUILanguage>,
    private val dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
) : DisplayAdsUseCase {

    /**
     * An emission happens only when content metadata is in a data state and bannerAdUnit returns
     * non-null parameters. Loading or error states, or content without a banner unit, produce
     * nothing. The configuration is captured once and read again on every emission.
     */
    override fun bannerAdData(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        configuration: JasperConfigurationProvider
    ) = contentMetadata.filterIsData()
        .safeCombine(uiLanguage)
        .map { (content, uiLanguage) -> gamAdsUseCase.bannerAdUnit(content.value, configuration, uiLanguage) }
        .filterNotNull()
        .safeCombine(dataPrivacy)
        .map { (adParameters, dataPrivacy) ->
            val height = configuration.advertisingConfiguration?.bannerAd.heightOrDefault
            // The banner configuration is reached through a nullable chain, so heightOrDefault and
            // widthOrDefault take care of a missing advertising or banner configuration.
            val width = configuration.advertisingConfiguration?.bannerAd.widthOrDefault

            // Publisher provided identifier from Welredor.
            val ppid = welredorUseCase.publisherProvidedIdentifier()
            // The boolean and string forms of the non-personalized-ads setting both come from the
            // same privacy emission, so they always agree within one ad data value.
            val ppidSetting = JasperDataPrivacyHelper.nonPersonalizedAdsToBooleanValue(dataPrivacy)
            val ppidSettingString = JasperDataPrivacyHelper.nonPersonalizedAdsToStringValue(dataPrivacy)
            val dataPrivacySettings = JasperDisplayAdDataPrivacySettings(ppidSetting, ppidSettingString)
            // The identifier is fetched again on every emission rather than cached, so each ad
            // data value carries whatever Welredor returns at that moment.
            JasperDisplayAdData(
                adParameters,
                JasperDisplayAdSize(
                    width = width,
                    height = height
                ),
                ppid,
                dataPrivacySettings
            )
        }

    /**
     * These properties are read from the repository once, at construction, and then passed through
     * as they are.
     */
    override val bannerAdError = repository.bannerAdError
    override val pauseAdError = repository.pauseAdError
    override val isBannerAdLoaded = repository.isBannerAdLoaded
    override val isBannerAdRequested = repository.isBannerAdRequested
    override val isPauseAdLoaded = repository.isPauseAdLoaded
    override val isPauseAdRequested = repository.isPauseAdRequested

    /**
     * Only the pause and banner error types are stored. Any other type, such as a loaded type sent
     * here, is ignored without error.
     */
    override fun setDisplayAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent) {
        when (error.type) {
            JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_ERROR -> repository.setPauseAdError(error)
            JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_ERROR -> repository.setBannerAdError(error)
            else -> {}
        }
    }

    /**
     * Only the pause and banner loaded types are stored, and every other type is ignored.
     */
    override fun setDisplayAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent) {
        when (event.type) {
            JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_LOADED -> repository.setPauseAdLoaded(event)
            JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_LOADED -> repository.setBannerAdLoaded(event)
            else -> {}
        }
    }

    /**
     * Only the pause and banner requested types are stored, and every other type is ignored.
     */
    override fun setDisplayAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent) {
        when (event.type) {
            JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_REQUESTED -> repository.setPauseAdRequested(event)
            JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_REQUESTED -> repository.setBannerAdRequested(event)
            else -> {}
        }
    }

    /**
     * Mirrors bannerAdData but uses pauseAdUnit and the pause ad size, so a change to one pipeline
     * usually needs the same change in the other.
     */
    override fun pauseAdData(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        configuration: JasperConfigurationProvider
    ) = contentMetadata.filterIsData()
        .safeCombine(uiLanguage)
        .map { (content, uiLanguage) -> gamAdsUseCase.pauseAdUnit(content.value, configuration, uiLanguage) }
        .filterNotNull()
        .safeCombine(dataPrivacy)
        .map { (adParameters, dataPrivacy) ->
            val height = configuration.advertisingConfiguration?.pauseAd.heightOrDefault
            // A missing advertising or pause ad configuration falls back to the defaults of these
            // extensions.
            val width = configuration.advertisingConfiguration?.pauseAd.widthOrDefault

            // Publisher provided identifier from Welredor.
            val ppid = welredorUseCase.publisherProvidedIdentifier()
            // Built the same way as in the banner pipeline, from the latest data-privacy emission.
            val ppidSetting = JasperDataPrivacyHelper.nonPersonalizedAdsToBooleanValue(dataPrivacy)
            val ppidSettingString = JasperDataPrivacyHelper.nonPersonalizedAdsToStringValue(dataPrivacy)
            val dataPrivacySettings = JasperDisplayAdDataPrivacySettings(ppidSetting, ppidSettingString)

            JasperDisplayAdData(
                adParameters,
                JasperDisplayAdSize(
                    width = width,
                    height = height
                ),
                ppid,
                dataPrivacySettings
            )
        }
}
