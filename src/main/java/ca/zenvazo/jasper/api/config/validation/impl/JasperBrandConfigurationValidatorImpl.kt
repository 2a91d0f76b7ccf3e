/*
 * Validates a brand configuration by checking four optional URLs in its CAPI API settings and
 * logging an error for each one that fails. Every check runs before the results are combined, so
 * all bad URLs get logged, not just the first. A configuration without apiConfiguration passes.
 */
package ca.zenvazo.jasper.api.config.validation.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.validation.JasperBrandConfigurationValidator
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

internal class JasperBrandConfigurationValidatorImpl : JasperBrandConfigurationValidator {
    override fun isValid(configuration: JasperBrandConfiguration) =
        configuration.apiConfiguration?.let { apiConfiguration ->
            val isCapiBaseUrlValid = checkOrLogError((apiConfiguration.capiBrandApiConfiguration?.baseUrl)::isNullOrValidUrl, "capiBaseUrl should be a valid URL")
            val isRecoBaseUrlValid = checkOrLogError((apiConfiguration.capiBrandApiConfiguration?.recoBaseUrl)::isNullOrValidUrl, "recoBaseUrl should be a valid URL")
            val isRecoBookmarkIntervalUrlValid = checkOrLogError((apiConfiguration.capiBrandApiConfiguration?.recoBookmarkIntervalUrl)::isNullOrValidUrl, "recoBookmarkIntervalUrl should be a valid URL")
            val isDrmLicenceServerUrlValid = checkOrLogError((apiConfiguration.capiBrandApiConfiguration?.drmLicenseServerUrl)::isNullOrValidUrl, "drmLicenceServerUrl should be a valid URL")

            isCapiBaseUrlValid and
                isRecoBaseUrlValid and
                isRecoBookmarkIntervalUrlValid and
                isDrmLicenceServerUrlValid
        } ?: true

    /**
     * Returns the predicate's result and writes the message to the error log only when it is
     * false.
     */
    private fun checkOrLogError(predicate: () -> Boolean, errorMessage: String) = if (predicate()) {
        true
    } else {
        JasperLogger.getInstance().e(TAG, errorMessage)
        false
    }

    companion object {
        const val TAG = "JasperBrandConfigurationValidatorImpl"
    }
}
