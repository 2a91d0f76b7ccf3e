/*
 * Exposes the repository's brand configurations as configuration providers by passing each one
 * through a unifier.
 */
package ca.zenvazo.jasper.api.config.impl

import ca.zenvazo.jasper.api.config.BrandConfigurationRepository
import ca.zenvazo.jasper.api.config.ConfigurationUnifier
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.JasperConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration

import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared

import org.reactivestreams.Publisher

internal class ConfigurationUseCaseImpl(
    brandConfigurationRepository: BrandConfigurationRepository,
    private val configurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.default,
    private val backendConfiguration: JasperBackendConfiguration,
    private val offline: Boolean,
    private val configurationUnifier: ConfigurationUnifier =
        ConfigurationUnifierImpl(
            configurationOverride = configurationOverride,
            backendConfiguration = backendConfiguration,
            offline = offline
        )
) : JasperConfigurationUseCase {
    override val configurationProvider: Publisher<JasperConfigurationProvider>

    init {
        // Every value of the brand configuration subject is mapped to a new provider, and shared()
        // lets subscribers use one mapped stream. A repository error reaches subscribers as the
        // stream's error.
        configurationProvider = brandConfigurationRepository.brandConfiguration
            .map { configuration -> configurationUnifier.unifyConfiguration(configuration) }
            .shared()
    }
}
