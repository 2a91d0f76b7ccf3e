/*
 * Fetches the watch-next list for a content id and UI language from the RTE repository and maps
 * every entry into WatchNextContent. The repository result is turned into a Promise bound to the
 * CancellableManager. A failure reaches the caller as a rejection because no error handler is
 * attached.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.WatchNextDataAdapter
import ca.zenvazo.jasper.api.model.WatchNextContent
import ca.zenvazo.jasper.api.rte.mapper.RteWatchNextContentMapper
import ca.zenvazo.jasper.api.rte.repository.RteRepository

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RteWatchNextDataAdapterImpl(
    private val rteRepository: RteRepository,
    private val cancellableManager: CancellableManager
) : WatchNextDataAdapter {

    override fun getRelatedContents(request: WatchNextDataAdapter.GetRelatedContentsRequest): Promise<List<WatchNextContent>> {
        return Promise.from(
            rteRepository.getWatchNextContentPlaybackContexts(request.contentId, request.uiLanguage),
            cancellableManager
        ).onSuccessReturn { list -> Promise.resolve(RteWatchNextContentMapper.mapAll(list)) }
    }
}
