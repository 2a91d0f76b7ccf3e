/*
 * Supplies the Android platform configuration, exposing a version name fixed in code.
 */
package ca.zenvazo.jasper.common

import ca.zenvazo.jasper.JasperPlatformConfiguration

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AndroidJasperPlatformConfiguration : JasperPlatformConfiguration {
    override val versionName = "18.0.0"
}
