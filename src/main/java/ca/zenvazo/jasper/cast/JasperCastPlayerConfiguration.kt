/*
 * Pairs a backend configuration with a brand configuration override that falls back to the default
 * brand configuration, both at construction and when replaced with null.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration

data class JasperCastPlayerConfiguration(
    val backendConfiguration: JasperBackendConfiguration,
    val configurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.default
) {

    // Returns a copy with the given configuration override, or the default one when null
    fun copyWithNewConfigurationOverride(configurationOverride: JasperBrandConfiguration?): JasperCastPlayerConfiguration {
        // The backend configuration is carried over unchanged, so only the override differs from
        // this instance.
        return JasperCastPlayerConfiguration(
            backendConfiguration = this.backendConfiguration,
            configurationOverride = configurationOverride ?: JasperBrandConfiguration.default
        )
    }
}
