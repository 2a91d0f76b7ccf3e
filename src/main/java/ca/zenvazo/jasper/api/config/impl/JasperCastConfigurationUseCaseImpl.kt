/*
 * Builds the brand configuration used for cast playback from the cast player configuration stream.
 * Each player configuration selects a brand and environment, and the repository's states for that
 * pair are reduced to data values. Each value is then merged with that player configuration's
 * override.
 */
package ca.zenvazo.jasper.api.config.impl

import ca.zenvazo.jasper.api.config.JasperBrandConfigurationRepository
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration

import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

class JasperCastConfigurationUseCaseImpl(
    brandConfigurationRepository: JasperBrandConfigurationRepository,
    castPlayerConfiguration: Publisher<JasperCastPlayerConfiguration>
) : JasperCastConfigurationUseCase {

    /**
     * switchMap stops emissions from the previous repository stream once a new player
     * configuration arrives.
     */
    private val brandConfigurations = castPlayerConfiguration.switchMap {
        // filterIsData drops non-data states, so only loaded configurations reach the merge.
        brandConfigurationRepository.configuration(
            brand = it.brand,
            brandConfigurationEnvironment = it.brandConfigurationEnvironment
        ).filterIsData().map { brandConfigurationDataState ->
            brandConfigurationDataState.value.mergeWith(it.configurationOverride)
        }
    }

    override val configuration: Publisher<JasperBrandConfiguration> = this.brandConfigurations
}
