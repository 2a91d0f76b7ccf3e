/*
 * Assembles the up-next content provider from the inputs given by the caller plus the player
 * configuration held by the injected provider. The destination code comes from the backend
 * configuration passed to build, not from the configuration provider. The player configuration is
 * read from the provider on each call.
 */
package ca.zenvazo.jasper.player.factory.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.factory.NextContentProviderFactory
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextViewType
import ca.zenvazo.jasper.player.provider.impl.NextContentProviderImpl
import ca.zenvazo.jasper.usecase.UpNextUseCase

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class NextContentProviderFactoryImpl(private val configuration: JasperConfigurationProvider) :
        NextContentProviderFactory {

    override fun build(
            backendConfiguration: JasperBackendConfiguration,
            upNextUseCase: UpNextUseCase,
            isSignInEnabled: Boolean,
            upNextViewType: JasperUpNextViewType,
            relatedContentPlaybackContexts: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>,
            isLive: Publisher<Boolean>,
            upNextDisplayType: Publisher<JasperUpNextDisplayType>,
            cancellableManager: CancellableManager
    ): NextContentProviderImpl {
        // The constructor is called positionally, and upNextDisplayType is passed before isLive,
        // the reverse of build's parameter order. Any reordering must follow the constructor's
        // signature, not this method's.
        return NextContentProviderImpl(
                backendConfiguration.destinationCode,
                upNextUseCase,
                isSignInEnabled,
                upNextViewType,
                relatedContentPlaybackContexts,
                configuration.playerConfiguration,
                upNextDisplayType,
                isLive,
                cancellableManager
        )
    }
}
