/*
 * Supplies brand configuration to the player, both as reactive publishers and as current-value
 * getters, all read from one behavior subject seeded with the brand configuration. Every section
 * publisher maps the subject's value, so any later write re-emits all six sections. Applying
 * playback overrides is the only shown write to the subject. The companion factory builds a
 * provider flagged as unavailable.
 */
package ca.zenvazo.jasper.api.config.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.JasperPlaybackRequestOverrides
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAnalyticsConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandApiConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandChromecastConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorsConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class DefaultConfigurationProviderImpl(
    override val backendConfiguration: JasperBackendConfiguration,
    private val brandConfiguration: JasperBrandConfiguration,
    internal val configurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.default,
) : JasperConfigurationProvider {

    /**
     * Shared source for every publisher and getter below; it starts holding the constructor's
     * brand configuration.
     */
    internal val effectiveBrandConfiguration: BehaviorSubject<JasperBrandConfiguration> =
        Publishers.behaviorSubject(brandConfiguration)

    // Each publisher falls back to an all-default section when the brand configuration lacks it
    override val playerConfigurationPublisher: Publisher<JasperBrandPlayerConfiguration> =
        effectiveBrandConfiguration.map { it.playerConfiguration ?: JasperBrandPlayerConfiguration() }
    override val advertisingConfigurationPublisher: Publisher<JasperBrandAdvertisingConfiguration> =
        effectiveBrandConfiguration.map { it.advertisingConfiguration ?: JasperBrandAdvertisingConfiguration() }
    override val chromecastConfigurationPublisher: Publisher<JasperBrandChromecastConfiguration> =
        effectiveBrandConfiguration.map { it.chromecastConfiguration ?: JasperBrandChromecastConfiguration() }
    override val analyticsConfigurationPublisher: Publisher<JasperBrandAnalyticsConfiguration> =
        effectiveBrandConfiguration.map { it.analyticsConfiguration ?: JasperBrandAnalyticsConfiguration() }
    override val apiConfigurationPublisher: Publisher<JasperBrandApiConfiguration> =
        effectiveBrandConfiguration.map { it.apiConfiguration ?: JasperBrandApiConfiguration() }
    override val errorsConfigurationPublisher: Publisher<JasperBrandErrorsConfiguration> =
        effectiveBrandConfiguration.map { it.errorsConfiguration ?: JasperBrandErrorsConfiguration() }

    /**
     * Computed once at construction from the initial value, so later override writes never change
     * this flag.
     */
    override val unavailable: Boolean = effectiveBrandConfiguration.value == JasperBrandConfiguration.unavailable

    /**
     * Merges onto the original brand configuration rather than the current value, so each call
     * replaces the previous override instead of stacking on it; only the advertising section comes
     * from the overrides.
     */
    override fun applyPlaybackRequestOverrides(overrides: JasperPlaybackRequestOverrides) {
        effectiveBrandConfiguration.value = brandConfiguration.mergeWith(
            JasperBrandConfiguration(
                advertisingConfiguration = overrides.advertising,
            )
        )
    }

    /**
     * Unlike the publishers, these getters apply no default, so a missing section reads as null.
     */
    override val advertisingConfiguration: JasperBrandAdvertisingConfiguration?
        get() = effectiveBrandConfiguration.value?.advertisingConfiguration

    override val analyticsConfiguration: JasperBrandAnalyticsConfiguration?
        get() = effectiveBrandConfiguration.value?.analyticsConfiguration

    override val apiConfiguration: JasperBrandApiConfiguration?
        get() = effectiveBrandConfiguration.value?.apiConfiguration

    override val chromecastConfiguration: JasperBrandChromecastConfiguration?
        get() = effectiveBrandConfiguration.value?.chromecastConfiguration

    override val errorsConfiguration: JasperBrandErrorsConfiguration?
        get() = effectiveBrandConfiguration.value?.errorsConfiguration

    override val playerConfiguration: JasperBrandPlayerConfiguration?
        get() = effectiveBrandConfiguration.value?.playerConfiguration

    companion object {
        /**
         * The provider returned here has its unavailable flag set, since its seed value equals the
         * unavailable marker.
         */
        fun unavailable(backendConfiguration: JasperBackendConfiguration): JasperConfigurationProvider {
            return DefaultConfigurationProviderImpl(
                backendConfiguration = backendConfiguration,
                brandConfiguration = JasperBrandConfiguration.unavailable,
            )
        }
    }
}
