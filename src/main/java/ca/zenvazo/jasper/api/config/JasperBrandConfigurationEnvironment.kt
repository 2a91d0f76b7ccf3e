/*
 * Backend environments for brand configuration, each of which can be shown as a picker entry.
 */
package ca.zenvazo.jasper.api.config

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class JasperBrandConfigurationEnvironment(val value: String) : JasperPickerValue {
    PRODUCTION("production"),
    STAGING("staging");

    override fun key() = name

    /**
     * For STAGING this gives "Staging": the name is lowercased, then its first character is
     * titlecased.
     */
    override fun displayName() = name.lowercase().replaceFirstChar { it.titlecase() }
}
