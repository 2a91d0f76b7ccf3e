/*
 * Builds a fresh player view-model controller from the player, its view-model properties and the
 * user-interaction monitor, and supplies the remaining dependencies itself. The dependency
 * provider is passed in whole and also through its userScrubbingMonitor. The backend configuration
 * is read from the configuration provider at each build.
 */
package ca.zenvazo.jasper.player.factory.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.KorePlayerViewModelProperties
import ca.zenvazo.jasper.player.factory.PlayerViewModelControllerFactory
import ca.zenvazo.jasper.player.provider.KorePlayerDependencyProvider
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModelController
import ca.zenvazo.jasper.viewmodels.player.impl.PlayerViewModelControllerImpl

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PlayerViewModelControllerFactoryImpl(
    private val dependencyProvider: KorePlayerDependencyProvider,
    private val configuration: JasperConfigurationProvider
) : PlayerViewModelControllerFactory {

    override fun build(
        player: JasperKorePlayer,
        viewModelProperties: KorePlayerViewModelProperties,
        userInteractionMonitor: UserInteractionMonitor
    ): JasperPlayerViewModelController {
        // Named arguments make the order independent of the constructor's parameter order. Nothing
        // is cached, so every call returns a new controller.
        return PlayerViewModelControllerImpl(
            player = player,
            viewModelProperties = viewModelProperties,
            dependencyProvider = dependencyProvider,
            backendConfiguration = configuration.backendConfiguration,
            userInteractionMonitor = userInteractionMonitor,
            userScrubbingMonitor = dependencyProvider.userScrubbingMonitor,
        )
    }
}
