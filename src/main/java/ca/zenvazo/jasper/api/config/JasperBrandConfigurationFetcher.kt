/*
 * Declares how a brand configuration is loaded for a given backend configuration. The result comes
 * back asynchronously as a promise, and the work is tied to the caller's cancellableManager.
 */
package ca.zenvazo.jasper.api.config

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
interface JasperBrandConfigurationFetcher {
    /**
     * Holds the version tag used for remote config migrations, which can be read without an
     * implementation instance.
     */
    companion object {
        /**
         * Remote config version to handle migrations in the remote configuration repository
         */
        const val REMOTE_CONFIG_MIGRATE_VERSION = "v20251209"
    }

    fun fetch(
        backendConfiguration: JasperBackendConfiguration,
        cancellableManager: CancellableManager,
    ): Promise<JasperBrandConfiguration>
}
