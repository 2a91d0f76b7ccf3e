/*
 * Builds the blackout manager a player uses. A CAPI-backed manager is returned only when the
 * backend's API data source is one of the two CAPI variants and blackout is enabled in the player
 * configuration; otherwise a manager that does nothing is returned. The CAPI manager gets a new
 * live-playback blackout monitor bound to the caller's cancellable manager. It also gets the
 * application and player state streams and the two callbacks that activate or dismiss the
 * blackout.
 */
package ca.zenvazo.jasper.player.factory.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.factory.BlackoutManagerFactory
import ca.zenvazo.jasper.player.manager.BlackoutManager
import ca.zenvazo.jasper.player.manager.impl.CapiBlackoutManagerImpl
import ca.zenvazo.jasper.player.manager.impl.NoopBlackoutManager
import ca.zenvazo.jasper.player.monitor.LivePlaybackBlackoutMonitor
import ca.zenvazo.jasper.player.monitor.impl.LivePlaybackBlackoutMonitorImpl
import ca.zenvazo.jasper.usecase.BlackoutUseCase

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class BlackoutManagerFactoryImpl(
    private val configuration: JasperConfigurationProvider,
    private val blackoutUseCase: BlackoutUseCase
) : BlackoutManagerFactory {

    /**
     * Each call builds a new monitor that shares this factory's player configuration and use case,
     * and it is handed the caller's cancellable manager.
     */
    private fun createLivePlaybackBlackoutMonitor(applicationStateCancellableManager: CancellableManager): LivePlaybackBlackoutMonitor = LivePlaybackBlackoutMonitorImpl(
        configuration.playerConfiguration,
        blackoutUseCase,
        applicationStateCancellableManager
    )

    override fun createBlackoutManager(
        applicationStateCancellableManager: CancellableManager,
        applicationState: Publisher<ApplicationState>,
        playerState: Publisher<JasperPlayerState>,
        activateBlackout: () -> Unit,
        dismissBlackout: () -> Unit
    ): BlackoutManager {
        // The blackout settings are reached through a safe call, so isEnabled() receives null when
        // playerConfiguration is null, and that extension decides the outcome.
        if ((configuration.backendConfiguration.apiDataSource in listOf(
                JasperApiDataSource.CAPI,
                JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY
            ))
            && configuration.playerConfiguration?.blackout.isEnabled()
        )
            return CapiBlackoutManagerImpl(
                blackoutUseCase,
                createLivePlaybackBlackoutMonitor(applicationStateCancellableManager),
                applicationState,
                playerState,
                activateBlackout,
                dismissBlackout
            )

        // This branch is taken for any other data source or when blackout is not enabled. None of
        // the streams or callbacks are passed, so this manager cannot invoke them.
        return NoopBlackoutManager()
    }
}
