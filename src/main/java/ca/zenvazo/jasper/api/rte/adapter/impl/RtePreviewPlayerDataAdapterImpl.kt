/*
 * Fetches an RTE playback context for a content id from the repository and converts it into the
 * shared Jasper playback context for the preview player. The repository's result is wrapped in a
 * Promise bound to the injected CancellableManager, then mapped once it succeeds.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.PreviewPlayerDataAdapter
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.rte.mapper.RtePlaybackContextMapper
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.api.rte.repository.RteRepository

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RtePreviewPlayerDataAdapterImpl(
    private val rteRepository: RteRepository,
    private val cancellableManager: CancellableManager
) : PreviewPlayerDataAdapter {

    /**
     * A repository failure is not caught here, so it reaches the caller as a rejected promise, and
     * the mapper runs only on success.
     */
    override fun getPlaybackContextById(request: PreviewPlayerDataAdapter.GetPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext> {
        return rteRepository.getContentPlaybackContext(request.contentId, request.uiLanguage, request.playbackLanguage)
            .let { Promise.from(it, cancellableManager) }
            .onSuccessReturn { contentPlaybackContext ->
                resolvePlaybackContext(contentPlaybackContext)
            }
    }

    private fun resolvePlaybackContext(contentPlaybackContext: RteContentPlaybackContext): Promise<JasperContentPlaybackContext> {
        return Promise.resolve(RtePlaybackContextMapper.mapNotNull(contentPlaybackContext))
    }
}
