/*
 * Builds a JasperConfigurationProvider from one brand configuration, and does so synchronously
 * because it returns the provider directly.
 */
package ca.zenvazo.jasper.api.config

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal interface ConfigurationUnifier {
    fun unifyConfiguration(
        configuration: JasperBrandConfiguration
    ): JasperConfigurationProvider
}
