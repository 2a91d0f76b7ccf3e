/*
 * Produces the configuration provider used for casting by combining the repository's brand
 * configuration with the cast player configuration. Each source is deduplicated with
 * distinctUntilChanged before safeCombine. Every combined pair builds a fresh unifier from the
 * cast configuration's override and backend configuration, always with offline set to false. The
 * unified provider is written to a behavior subject that holds the latest result. The subscription
 * lives as long as the given cancellable manager.
 */
package ca.zenvazo.jasper.api.config.impl

import ca.zenvazo.jasper.api.config.BrandConfigurationRepository
import ca.zenvazo.jasper.api.config.ConfigurationUnifier
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe

import org.reactivestreams.Publisher

internal class CastConfigurationUseCaseImpl(
    brandConfigurationRepository: BrandConfigurationRepository,
    castPlayerConfiguration: Publisher<JasperCastPlayerConfiguration>,
    cancellableManager: CancellableManager
) : JasperCastConfigurationUseCase {
    private val configurationSubject: BehaviorSubject<JasperConfigurationProvider> = Publishers.behaviorSubject()
    override val configuration: BehaviorSubject<JasperConfigurationProvider>
        get() = configurationSubject

    /**
     * Kept as given and exposed unchanged, so consumers see the same publisher that feeds the
     * combination.
     */
    private val castPlayerConfigurationPublisher: Publisher<JasperCastPlayerConfiguration> = castPlayerConfiguration
    override val castPlayerConfiguration: Publisher<JasperCastPlayerConfiguration>
        get() = castPlayerConfigurationPublisher

    init {
        brandConfigurationRepository.brandConfiguration.distinctUntilChanged()
            .safeCombine(castPlayerConfigurationPublisher.distinctUntilChanged())
            .subscribe(cancellableManager) { (brandConfiguration, castPlayerConfiguration) ->
                val configurationUnifier: ConfigurationUnifier = ConfigurationUnifierImpl(configurationOverride = castPlayerConfiguration.configurationOverride, backendConfiguration = castPlayerConfiguration.backendConfiguration, offline = false)
                // The override is merged here, and the unifier merges the same override again
                // before validating. The provider is therefore built from the brand configuration
                // with the cast override applied.
                val configuration = brandConfiguration.mergeWith(castPlayerConfiguration.configurationOverride)
                this.configuration.value = configurationUnifier.unifyConfiguration(configuration)
            }
    }
}
