/*
 * Wires the data and use-case layers that a preview player needs. The constructor defaults build a
 * data adapter provider from the authentication, token and language inputs. That provider feeds a
 * use-case factory, which creates a schedule use case and then a preview-player use case built on
 * it.
 */
package ca.zenvazo.jasper.player.provider.impl

import ca.zenvazo.jasper.api.adapter.DataAdapterProvider
import ca.zenvazo.jasper.api.adapter.impl.DataAdapterProviderFactoryImpl
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.player.provider.PreviewPlayerDependencyProvider
import ca.zenvazo.jasper.usecase.PreviewPlayerUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.usecase.UseCaseFactory
import ca.zenvazo.jasper.usecase.impl.UseCaseFactoryBuilderImpl

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * If no CancellableManager is passed, a new one is created, and the default data adapter provider
 * is given that same instance, because default arguments can read earlier parameters.
 */
@Instrumented
class DefaultPreviewPlayerDependencyProvider(
    configuration: JasperConfigurationProvider,
    authenticationUseCase: JasperAuthenticationUseCase,
    authTokenHandler: AuthTokenHandler,
    playbackLanguageProvider: JasperPlaybackLanguageProvider,
    cancellableManager: CancellableManager = CancellableManager(),
    dataAdapterProvider: DataAdapterProvider =
        DataAdapterProviderFactoryImpl(
            configuration = configuration,
            authenticationUseCase = authenticationUseCase,
            authTokenHandler = authTokenHandler,
            playbackLanguageProvider = playbackLanguageProvider,
            cancellableManager = cancellableManager
        ).create()
) : PreviewPlayerDependencyProvider {

    /**
     * The authentication inputs reach this factory only through the data adapter provider.
     */
    private val useCaseFactory: UseCaseFactory = UseCaseFactoryBuilderImpl(
        playbackLanguageProvider = playbackLanguageProvider,
        dataAdapterProvider = dataAdapterProvider,
        configuration = configuration
    ).build()

    /**
     * Exposed publicly and also handed to the preview-player use case, so both refer to the same
     * instance.
     */
    val scheduleUseCase: ScheduleUseCase = useCaseFactory.createScheduleUseCase()

    override val previewPlayerUseCase: PreviewPlayerUseCase =
        useCaseFactory.createPreviewPlayerUseCase(scheduleUseCase = scheduleUseCase)
}
