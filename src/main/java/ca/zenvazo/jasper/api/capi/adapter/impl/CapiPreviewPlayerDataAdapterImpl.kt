/*
 * Builds a preview-player playback context from one CAPI content item and the authentication flag,
 * which are fetched together. No content package is requested and no encrypted location is sent.
 * The mapper is built without destinationIdOverride, so its default applies.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.PreviewPlayerDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiPlaybackContextMapper
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.toPromise
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class CapiPreviewPlayerDataAdapterImpl(
    private val capiRepository: CapiRepository,
    private val isAuthenticated: Publisher<Boolean>,
    private val cancellableManager: CancellableManager
) : PreviewPlayerDataAdapter {
    override fun getPlaybackContextById(
        request: PreviewPlayerDataAdapter.GetPlaybackContextByIdRequest
    ): Promise<JasperContentPlaybackContext> {
        // Waits for both the content item and the authentication flag. A failure in either one
        // rejects the result.
        return Promise.all(
            capiRepository.getContentById(
                contentId = request.contentId,
                language = request.uiLanguage,
                destination = request.destination,
                include = buildIncludeQueryParam(CapiContentItem.Fields.entries)
            ).toPromise(),
            isAuthenticated.toPromise(),
            cancellableManager
        ).onSuccessReturn { (content, isAuthenticated) ->
            Promise.resolve(CapiPlaybackContextMapper(isAuthenticated).mapNotNull(Pair(content, null)))
        }
    }
}
