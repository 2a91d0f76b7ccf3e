package ca.zenvazo.jasper.api.config.validation

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Validation returns a flag instead of throwing, so callers decide how to handle a bad
 * configuration.
 */
@Instrumented
interface JasperCapiBrandConfigurationValidator {
    /**
     * Checks if a Jasper brand configuration is valid or not.
     * Fields such as urls are validated, so apps can immediately know what are the problems.
     * @return Boolean value, true if the configuration is valid otherwise false.
     */
    fun isValid(configuration: JasperBrandConfiguration): Boolean
}
