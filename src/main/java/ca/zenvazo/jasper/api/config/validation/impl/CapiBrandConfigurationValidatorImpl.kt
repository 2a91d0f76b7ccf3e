/*
 * Checks the URLs in a brand's optional CAPI settings and logs an error for each bad one. isValid
 * passes when those settings are absent; otherwise it runs each URL check through checkOrLog,
 * which evaluates a lambda and logs its message under TAG on failure.
 */
package ca.zenvazo.jasper.api.config.validation.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperCapiBrandApiConfiguration
import ca.zenvazo.jasper.api.config.validation.JasperCapiBrandConfigurationValidator
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CapiBrandConfigurationValidatorImpl(
    private val jasperLogger: JasperLogger = JasperLogger.getInstance()
) : JasperCapiBrandConfigurationValidator {

    override fun isValid(configuration: JasperBrandConfiguration): Boolean {
        // A null apiConfiguration or capiBrandApiConfiguration leaves nothing to check, so the
        // configuration counts as valid.
        val capiConfig: JasperCapiBrandApiConfiguration = configuration.apiConfiguration?.capiBrandApiConfiguration
            ?: return true

        // Non-short-circuit "and" so that every invalid URL gets logged
        return checkOrLog({ capiConfig.baseUrl.isNullOrValidUrl() }, "capiBaseUrl should be a valid URL") and
                checkOrLog({ capiConfig.recoBaseUrl.isNullOrValidUrl() }, "recoBaseUrl should be a valid URL") and
                checkOrLog({ capiConfig.recoBookmarkIntervalUrl.isNullOrValidUrl() }, "recoBookmarkIntervalUrl should be a valid URL") and
                checkOrLog({ capiConfig.drmLicenseServerUrl.isNullOrValidUrl() }, "drmLicenseServerUrl should be a valid URL")
    }

    /**
     * Returns the validator's result unchanged and only logs on false, so a failing lambda yields
     * false plus one error entry.
     */
    private fun checkOrLog(validator: () -> Boolean, message: String): Boolean {
        return if (!validator()) {
            jasperLogger.e(TAG, message)
            false
        } else {
            true
        }
    }

    companion object {
        const val TAG = "BrandConfigurationValidatorImpl"
    }
}
