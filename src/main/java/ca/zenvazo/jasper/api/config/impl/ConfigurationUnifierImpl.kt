/*
 * Turns a brand configuration into a configuration provider. The override is merged first and the
 * result is checked by the validator; any invalid result is replaced by the unavailable
 * configuration. Offline features are then merged only when offline is set and the configuration
 * is not unavailable. The final configuration is wrapped with the backend configuration and the
 * original override in DefaultConfigurationProviderImpl.
 */
package ca.zenvazo.jasper.api.config.impl

import ca.zenvazo.jasper.api.config.ConfigurationUnifier
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.validation.JasperCapiBrandConfigurationValidator
import ca.zenvazo.jasper.api.config.validation.impl.CapiBrandConfigurationValidatorImpl
import ca.zenvazo.jasper.player.JasperBackendConfiguration

class ConfigurationUnifierImpl(
    private val configurationOverride: JasperBrandConfiguration,
    private val backendConfiguration: JasperBackendConfiguration,
    private val offline: Boolean,
    private val configurationValidator: JasperCapiBrandConfigurationValidator = CapiBrandConfigurationValidatorImpl()
) : ConfigurationUnifier {

    override fun unifyConfiguration(configuration: JasperBrandConfiguration) =
        DefaultConfigurationProviderImpl(
            backendConfiguration,
            configuration
                .applyOverrideAndValidate()
                .applyOfflineFeatures(),
            configurationOverride
        )

    private fun JasperBrandConfiguration.applyOfflineFeatures(): JasperBrandConfiguration {
        return if (!this@ConfigurationUnifierImpl.offline || (this@applyOfflineFeatures == JasperBrandConfiguration.unavailable)) {
            // Not offline or configuration unavailable, no need to apply offline features
            this
        } else {
            // The offline features override receives the current up-next display type. That value
            // is null when there is no player configuration or no up-next section.
            this.mergeWith(
                JasperBrandConfiguration.offlineFeaturesOverride(
                    this.playerConfiguration?.upNext?.displayType
                )
            )
        }
    }

    private fun JasperBrandConfiguration.applyOverrideAndValidate(): JasperBrandConfiguration {
        val result = this.mergeWith(this@ConfigurationUnifierImpl.configurationOverride)
        // Validation sees the configuration after the override is merged. Offline features are
        // merged afterwards, so they never pass through the validator.
        return if (configurationValidator.isValid(result)) {
            result
        } else {
            JasperBrandConfiguration.unavailable
        }
    }
}
