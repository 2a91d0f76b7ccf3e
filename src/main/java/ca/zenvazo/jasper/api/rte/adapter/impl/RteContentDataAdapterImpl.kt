/*
 * Loads RTE playback contexts from RteRepository and maps them to JasperContentPlaybackContext
 * with RtePlaybackContextMapper. A list request fetches each id separately and joins the results,
 * while a single request fetches one context.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.rte.mapper.RtePlaybackContextMapper
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.api.rte.repository.RteRepository
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.toPromise
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented // New Relic instrumentation
internal class RteContentDataAdapterImpl(
    private val rteRepository: RteRepository,
    private val cancellableManager: CancellableManager
) : PlaybackContextDataAdapter {

    private fun mapPlaybackContexts(contentPlaybackContexts: List<RteContentPlaybackContext>) =
        Promise.resolve(RtePlaybackContextMapper.mapAll(contentPlaybackContexts))

    private fun mapPlaybackContext(contentPlaybackContext: RteContentPlaybackContext) =
        Promise.resolve(RtePlaybackContextMapper.mapNotNull(contentPlaybackContext))

    /**
     * A null idList returns a publisher that emits an empty list without any repository call.
     */
    override fun getContentList(request: PlaybackContextDataAdapter.GetContentListRequest): Publisher<List<JasperContentPlaybackContext>> {
        return request.idList?.let {
            // idList is a comma-separated string, so "12,34" becomes two fetches, for "12" and
            // "34". Ids are not trimmed, so a space after a comma stays part of the id.
            val contextPromises = it.split(',').map { id ->
                rteRepository.getContentPlaybackContext(id, request.uiLanguage, request.playbackLanguage).toPromise()
            }
            // The list emits only if every fetch succeeds, and the joined results are mapped
            // together in one mapAll call.
            Promise.all(contextPromises, cancellableManager)
                .onSuccessReturn { mapPlaybackContexts(it) }
        } ?: just(emptyList())
    }

    /**
     * Here the single publisher is wrapped with Promise.from and registered with
     * cancellableManager. The list path instead converts each publisher with toPromise and passes
     * the manager to Promise.all.
     */
    override fun getPlaybackContextById(request: PlaybackContextDataAdapter.GetPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext> {
        return Promise.from(rteRepository.getContentPlaybackContext(request.contentId, request.uiLanguage, request.playbackLanguage), cancellableManager)
            .onSuccessReturn { mapPlaybackContext(it) }
    }
}
