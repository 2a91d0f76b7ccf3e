/*
 * Exposes the platform configuration's version name as a property, read once when the use case is
 * constructed.
 */
package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.JasperPlatformConfiguration
import ca.zenvazo.jasper.player.PlatformConfigurationUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PlatformConfigurationUseCaseImpl(
    platformConfiguration: JasperPlatformConfiguration
) : PlatformConfigurationUseCase {
    override val versionName: String = platformConfiguration.versionName
}
