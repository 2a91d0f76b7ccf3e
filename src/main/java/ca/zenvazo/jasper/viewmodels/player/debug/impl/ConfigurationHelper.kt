/*
 * Reads brand settings from a configuration provider, and falls back to the default brand
 * configuration whenever the provider is not the default implementation.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.impl.DefaultConfigurationProviderImpl
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration

object ConfigurationHelper {
    /**
     * Takes the current value of the effective brand configuration; the default is also returned
     * when that value is null.
     */
    fun getBrandConfiguration(configuration: JasperConfigurationProvider): JasperBrandConfiguration =
        (configuration as? DefaultConfigurationProviderImpl)?.effectiveBrandConfiguration?.value
            ?: JasperBrandConfiguration.default

    /**
     * Returns the override object itself rather than the effective one; a null override also
     * yields the default.
     */
    fun getConfigurationOverrides(configuration: JasperConfigurationProvider): JasperBrandConfiguration =
        (configuration as? DefaultConfigurationProviderImpl)?.configurationOverride
            ?: JasperBrandConfiguration.default
}
