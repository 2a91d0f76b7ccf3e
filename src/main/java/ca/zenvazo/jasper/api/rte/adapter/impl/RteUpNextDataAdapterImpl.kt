/*
 * Resolves what plays next for RTE content in two ways: by fetching the playback context of a
 * known content id, or by asking the repository to propose an item to follow the current content.
 * Both paths wrap the repository result in a Promise bound to the CancellableManager. Both then
 * convert the RTE context with the same RtePlaybackContextMapper call, so the two private
 * resolvers produce identical results.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.UpNextDataAdapter
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.rte.mapper.RtePlaybackContextMapper
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.api.rte.repository.RteRepository

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RteUpNextDataAdapterImpl(
    private val rteRepository: RteRepository,
    private val cancellableManager: CancellableManager
) : UpNextDataAdapter {

    override fun getUpNextPlaybackContextById(request: UpNextDataAdapter.GetUpNextPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext> {
        return rteRepository.getContentPlaybackContext(request.contentId, request.uiLanguage, request.playbackLanguage)
            .let { Promise.from(it, cancellableManager) }
            .onSuccessReturn { contentPlaybackContext ->
                resolveUpNextPlaybackContext(contentPlaybackContext)
            }
    }

    /**
     * Unlike getUpNextPlaybackContextById, the proposal request sends no playback language, only
     * the content id and the UI language.
     */
    override fun getUpNextProposal(request: UpNextDataAdapter.GetUpNextProposalRequest): Promise<JasperContentPlaybackContext> {
        return rteRepository.getUpNextContentPlaybackContext(
            request.contentId,
            request.uiLanguage
        )
            .let { Promise.from(it, cancellableManager) }
            .onSuccessReturn { contentPlaybackContext ->
                resolveUpNextProposal(contentPlaybackContext)
            }
    }

    /**
     * Has the same body as resolveUpNextPlaybackContext, so changing one leaves the other path
     * untouched.
     */
    private fun resolveUpNextProposal(contentPlaybackContext: RteContentPlaybackContext): Promise<JasperContentPlaybackContext> {
        return Promise.resolve(RtePlaybackContextMapper.mapNotNull(contentPlaybackContext))
    }

    private fun resolveUpNextPlaybackContext(contentPlaybackContext: RteContentPlaybackContext): Promise<JasperContentPlaybackContext> {
        return Promise.resolve(RtePlaybackContextMapper.mapNotNull(contentPlaybackContext))
    }
}
