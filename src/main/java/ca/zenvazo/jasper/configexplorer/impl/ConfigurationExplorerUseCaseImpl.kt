/*
 * Builds a configuration page URL from the given backend configuration plus the platform and
 * player version fixed at construction, then asks the browser service to open it and returns that
 * service's promise unchanged.
 */
package ca.zenvazo.jasper.configexplorer.impl

import ca.zenvazo.jasper.browser.JasperBrowserService
import ca.zenvazo.jasper.configexplorer.ConfigurationExplorerUseCase
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlatform

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class ConfigurationExplorerUseCaseImpl(
  private val browserService: JasperBrowserService,
  private val platform: JasperPlatform,
  private val playerVersion: String
) : ConfigurationExplorerUseCase {

  override fun navigateTo(backendConfiguration: JasperBackendConfiguration): Promise<Unit> {
    // The four query parameters are joined in a fixed order, and their values are inserted as they
    // are, with no encoding step here.
    val url = "https://cms.player.example/configuration" +
      "?brand=${backendConfiguration.brand.remoteConfigName}" +
      "&environment=${backendConfiguration.brandConfigurationEnvironment.value}" +
      "&platform=${platform.configValue}" +
      "&version=$playerVersion"
    return browserService.openUrl(url)
  }

  companion object
}
