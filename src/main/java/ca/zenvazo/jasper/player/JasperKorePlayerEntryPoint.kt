/*
 * Loads the brand and backend configuration for a player, then asks a delegate to create either a
 * full player or a preview player. setUpPlayer builds a brand configuration repository, wraps it
 * in a configuration use case and subscribes to the use case's configuration promise through the
 * view's cancellable manager. A resolved configuration goes to createPlayerForConfiguration. An
 * error thrown while setting up, or one delivered by the promise, goes to createUnavailablePlayer
 * instead, which calls delegate.createPlayer with a fallback configuration and that error.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.impl.BrandConfigurationRepositoryImpl
import ca.zenvazo.jasper.api.config.impl.ConfigurationUseCaseImpl
import ca.zenvazo.jasper.api.config.impl.DefaultConfigurationProviderImpl
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Internal API used to initialize the player and its upstream data.
 */
@JasperInternalAPI
@Instrumented
object JasperKorePlayerEntryPoint {
    /**
     * Chooses between the delegate's two callbacks. Offline mode always gets a full player.
     * Online, the auto-play strategy decides: for example, offline = false with auto-play disabled
     * leads to the preview player.
     */
    private fun createPlayerForConfiguration(
        offline: Boolean,
        delegate: JasperKorePlayerEntryPointDelegate,
        configuration: JasperConfigurationProvider
    ) {
        val playerConfiguration = configuration.playerConfiguration

        // A missing player configuration passes null to fromConfigValue, so the strategy is
        // whatever that function returns for null.
        val autoPlayStrategy = JasperAutoPlayStrategy.fromConfigValue(
            playerConfiguration?.autoPlayStrategy
        )

        val shouldCreatePlayer = offline || autoPlayStrategy.isAutoPlayEnabled
        if (!shouldCreatePlayer) {
            delegate.createPreviewPlayer(configuration)
        } else {
            // The null error tells the delegate that the configuration resolved normally.
            delegate.createPlayer(configuration, null)
        }
    }

    private fun createUnavailablePlayer(
        delegate: JasperKorePlayerEntryPointDelegate,
        configuration: JasperBackendConfiguration,
        error: Throwable
    ) {
        // No resolved configuration exists on this path, so the fallback provider is built from
        // the backend configuration alone.
        val unavailableConfiguration = DefaultConfigurationProviderImpl.unavailable(configuration)
        delegate.createPlayer(unavailableConfiguration, error)
    }

    fun setUpPlayer(
        backendConfiguration: JasperBackendConfiguration,
        entryPointDelegate: JasperKorePlayerEntryPointDelegate,
        brandConfigurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
        offline: Boolean = false,
        viewCancellableManager: CancellableManager
    ) {
        // The try covers building the repository and use case and subscribing, so exceptions
        // thrown there take the same unavailable path as promise errors.
        try {
            val repository = BrandConfigurationRepositoryImpl(
                JasperBootstrap.brandConfigurationFetcher,
                backendConfiguration,
                viewCancellableManager
            )

            val useCase = ConfigurationUseCaseImpl(
                repository,
                brandConfigurationOverride,
                backendConfiguration,
                offline
            )

            val configurationPromise = useCase.configurationProvider

            // Ties the promise to viewCancellableManager, the same manager the repository was
            // given, so both belong to the view's lifetime.
            Promise
                .from(configurationPromise, viewCancellableManager)
                .onSuccess { configuration ->
                    createPlayerForConfiguration(offline, entryPointDelegate, configuration)
                }
                .onError { error ->
                    createUnavailablePlayer(entryPointDelegate, backendConfiguration, error)
                }
        } catch (error: Throwable) {
            // A synchronous failure ends the same way as an asynchronous one: an unavailable
            // player with the error attached.
            createUnavailablePlayer(entryPointDelegate, backendConfiguration, error)
        }
    }
}
