/*
 * Provides the brand configuration for one fixed brand and environment, taken from the repository
 * and merged with an override. The merged result is checked by a validator, and a result that
 * fails is replaced by JasperBrandConfiguration.unavailable. The streamed form is built once and
 * shared, while fetchConfiguration makes its own repository call and delivers the result as a
 * Promise.
 */
package ca.zenvazo.jasper.api.config.impl

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationRepository
import ca.zenvazo.jasper.api.config.JasperConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.validation.JasperBrandConfigurationValidator
import ca.zenvazo.jasper.api.config.validation.impl.JasperBrandConfigurationValidatorImpl
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared

import org.reactivestreams.Publisher

class JasperConfigurationUseCaseImpl(
    private val brandConfigurationRepository: JasperBrandConfigurationRepository,
    override val configurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.default,
    private val brand: JasperBrand,
    private val brandConfigurationEnvironment: JasperBrandConfigurationEnvironment,
    private val configurationValidator: JasperBrandConfigurationValidator = JasperBrandConfigurationValidatorImpl()
) : JasperConfigurationUseCase {
    /**
     * The override is applied before validation, so the validator judges the combined
     * configuration and not the raw repository value.
     */
    private fun mergeAndValidate(
        configuration: JasperBrandConfiguration
    ): JasperBrandConfiguration {
        val mergedConfiguration = configuration.mergeWith(configurationOverride)

        // A failed check yields the unavailable constant rather than an error, so subscribers
        // receive a value either way.
        return when (val isValid = configurationValidator.isValid(mergedConfiguration)) {
            true -> mergedConfiguration
            false -> JasperBrandConfiguration.unavailable
        }
    }

    /**
     * Property initializers run in declaration order during construction, so this repository call
     * is made when the object is created, after the constructor parameters are set.
     */
    private val mappedConfigurations = this.brandConfigurationRepository.configuration(
        brand = this.brand,
        brandConfigurationEnvironment = this.brandConfigurationEnvironment
    )
        .filterIsData()
        .map { it.value }

    /**
     * shared() is applied here, so every read of configuration returns this one pipeline instead
     * of building a new one.
     */
    private val configurationPublisher = mappedConfigurations
        .map { mergeAndValidate(configuration = it) }
        .shared()

    /**
     * This does not use the shared publisher and builds a fresh repository stream on each call.
     * After toPromise, the success step resolves with the merged and validated configuration.
     */
    fun fetchConfiguration(): Promise<JasperBrandConfiguration> {
        return brandConfigurationRepository.configuration(
            brand = this.brand,
            brandConfigurationEnvironment = this.brandConfigurationEnvironment
        ).filterIsData().map { it.value }.toPromise()
            .onSuccessReturn {
                Promise.resolve(mergeAndValidate(it))
            }
    }

    override val configuration: Publisher<JasperBrandConfiguration> = this.configurationPublisher
}
