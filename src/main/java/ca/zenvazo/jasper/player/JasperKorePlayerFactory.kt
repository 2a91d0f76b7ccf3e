/*
 * Builds full players and preview overlays from a configuration provider and publishes each new
 * instance to the bootstrap's player instance listener, if one is set. createPlayer builds a
 * dependency provider, uses its UI language to create the platform player, and wraps that player
 * in a JasperKorePlayer. It then initializes the player with any startup error before publishing
 * it. createPreviewPlayer builds a preview view model from bootstrap services, and its play button
 * passes the preview's configuration to the caller's action.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.analytics.JasperPlatformAnalyticsProvider
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.provider.impl.DefaultKorePlayerDependencyProvider
import ca.zenvazo.jasper.player.provider.impl.DefaultPreviewPlayerDependencyProvider
import ca.zenvazo.jasper.player.provider.impl.PlaybackLanguageProviderImpl
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.preview.impl.PreviewOverlayViewModelImpl

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
object JasperKorePlayerFactory {
    /**
     * Lets the preview's callback, which takes no arguments, reuse a caller action that expects a
     * configuration.
     */
    private fun invokePlayButtonAction(
        playButtonAction: ((JasperConfigurationProvider) -> Unit),
        configurationProvider: JasperConfigurationProvider
    ) = playButtonAction(configurationProvider)

    fun createPlayer(
        platformPlayerFactory: JasperPlatformPlayerFactory,
        configuration: JasperConfigurationProvider,
        platformAnalyticsProvider: JasperPlatformAnalyticsProvider,
        platformServiceProvider: JasperPlatformServiceProvider,
        hostApplicationAnalyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
        initializationError: JasperPlayerError? = null
    ): JasperKorePlayer {
        val playerDependencyProvider = DefaultKorePlayerDependencyProvider(
            configuration,
            platformAnalyticsProvider,
            platformServiceProvider,
            hostApplicationAnalyticsInformation
        )

        // The platform player needs the dependency provider's UI language, so the provider must be
        // built first.
        val platformPlayer = platformPlayerFactory.createPlayer(
            playerDependencyProvider.uiLanguage
        )

        // Each player gets its own new ApplicationStatePublisher.
        val korePlayer = JasperKorePlayer(
            platformPlayer,
            configuration,
            ApplicationStatePublisher(),
            playerDependencyProvider
        )
        // Initialization happens before publishing, so listeners only ever receive a player that
        // has already been given its initialization error, or null for a normal start.
        korePlayer.initialize(initializationError)

        // With no listener the safe calls skip publishing. Otherwise each new player overwrites
        // the listener's koreInstance value.
        JasperBootstrap.playerInstanceListener?.koreInstance?.value = korePlayer
        return korePlayer
    }

    /**
     * Unlike createPlayer, this path takes no platform providers. Authentication, i18n, images and
     * accessibility all come from JasperBootstrap.
     */
    fun createPreviewPlayer(
        configuration: JasperConfigurationProvider,
        playButtonAction: ((JasperConfigurationProvider) -> Unit),
        isFullscreen: Publisher<Boolean>
    ): JasperPreviewOverlayViewModel {
        val playbackLanguageProvider = PlaybackLanguageProviderImpl()
        // A fresh PlaybackLanguageProviderImpl is created for each preview, so previews share no
        // language state.
        val playerDependencyProvider = DefaultPreviewPlayerDependencyProvider(
            configuration,
            JasperBootstrap.authenticationUseCase,
            JasperBootstrap.authTokenHandler,
            playbackLanguageProvider
        )
        // The play button hands back the same configuration this preview was built with.
        val vm = PreviewOverlayViewModelImpl(
            playerConfiguration = configuration.playerConfiguration,
            i18n = JasperBootstrap.i18n,
            brandImageFlowProvider = JasperBootstrap.brandImageFlowResourceProvider,
            playButtonAction = { invokePlayButtonAction(playButtonAction, configuration) },
            dependencyProvider = playerDependencyProvider,
            isFullscreen = isFullscreen,
            controlsShouldBeAccessible = JasperBootstrap.accessibilityUseCase.isAccessibilityActive,
        )

        // Overwrites the listener's previewInstance value, or does nothing if no listener is set.
        JasperBootstrap.playerInstanceListener?.previewInstance?.value = vm

        return vm
    }
}
