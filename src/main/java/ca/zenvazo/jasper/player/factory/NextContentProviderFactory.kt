/*
 * Declares how a NextContentProvider is built from backend configuration, an up-next use case and
 * streams of related content, live status and display type.
 */
package ca.zenvazo.jasper.player.factory

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextViewType
import ca.zenvazo.jasper.player.provider.NextContentProvider
import ca.zenvazo.jasper.usecase.UpNextUseCase

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface NextContentProviderFactory {
    /**
     * Related content arrives as a DataState stream that can carry a list of playback contexts or
     * a Throwable. The static values, such as the sign-in flag and view type, are fixed for the
     * provider's lifetime.
     */
    fun build(
        backendConfiguration: JasperBackendConfiguration,
        upNextUseCase: UpNextUseCase,
        isSignInEnabled: Boolean,
        upNextViewType: JasperUpNextViewType,
        relatedContentPlaybackContexts: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>,
        isLive: Publisher<Boolean>,
        upNextDisplayType: Publisher<JasperUpNextDisplayType>,
        cancellableManager: CancellableManager
    ): NextContentProvider
}
