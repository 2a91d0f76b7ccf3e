package ca.zenvazo.jasper.api.config

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAnalyticsConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandApiConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandChromecastConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorsConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * Nullable properties are current snapshots. The matching publishers carry non-null element types,
 * so they cannot emit the absent case that a null property represents. backendConfiguration is
 * never null, even when unavailable is true. applyPlaybackRequestOverrides updates the
 * configuration in place, so snapshot values read before the call may differ from those read after
 * it.
 */
@Instrumented
@JasperInternalAPI
interface JasperConfigurationProvider {
    /**
     * Whether the configuration is unavailable.
     */
    val unavailable: Boolean

    /**
     * Returns the API configuration.
     * Or null if there's no API configuration.
     */
    val apiConfiguration: JasperBrandApiConfiguration?

    /**
     * Returns player configuration if one is available.
     * Or null if there's no player configuration.
     */
    val playerConfiguration: JasperBrandPlayerConfiguration?

    /**
     * Returns advertising configuration if one is available.
     * Or null if there's no advertising configuration.
     */
    val advertisingConfiguration: JasperBrandAdvertisingConfiguration?

    /**
     * Returns analytics configuration if one is available.
     * Or null if there's no analytics configuration.
     */
    val analyticsConfiguration: JasperBrandAnalyticsConfiguration?

    /**
     * Returns the used backend configuration
     */
    val backendConfiguration: JasperBackendConfiguration

    /**
     * Returns the errors configuration if one is available.
     * Or null if there's no errors configuration.
     */
    val errorsConfiguration: JasperBrandErrorsConfiguration?

    /**
     * Returns the chromecast configuration if one is available.
     * Or null if there's no chromecast configuration.
     */
    val chromecastConfiguration: JasperBrandChromecastConfiguration?

    /**
     * API configuration publisher
     */
    val apiConfigurationPublisher: Publisher<JasperBrandApiConfiguration>

    /**
     * Player configuration publisher
     */
    val playerConfigurationPublisher: Publisher<JasperBrandPlayerConfiguration>

    /**
     * Advertising configuration publisher
     */
    val advertisingConfigurationPublisher: Publisher<JasperBrandAdvertisingConfiguration>

    /**
     * Analytics configuration publisher
     */
    val analyticsConfigurationPublisher: Publisher<JasperBrandAnalyticsConfiguration>

    /**
     * Errors configuration publisher
     */
    val errorsConfigurationPublisher: Publisher<JasperBrandErrorsConfiguration>

    /**
     * Chromecast configuration publisher
     */
    val chromecastConfigurationPublisher: Publisher<JasperBrandChromecastConfiguration>

    /**
     * Updates the configuration with some request time overrides.
     */
    fun applyPlaybackRequestOverrides(overrides: JasperPlaybackRequestOverrides)
}
