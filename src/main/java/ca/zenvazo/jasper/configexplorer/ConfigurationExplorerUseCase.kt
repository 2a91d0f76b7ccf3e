package ca.zenvazo.jasper.configexplorer

import ca.zenvazo.jasper.player.JasperBackendConfiguration

import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Opens the configuration explorer for a backend in the browser.
 */
interface ConfigurationExplorerUseCase {
    fun navigateTo(backendConfiguration: JasperBackendConfiguration): Promise<Unit>
}

/** The same use case under the name some debug view models use. */
typealias JasperConfigurationExplorerUseCase = ConfigurationExplorerUseCase
