/*
 * Decides whether an item to watch next can be offered and, if so, fetches it from
 * WatchNextUseCase using the current content id and UI language. fetchWatchNextContentItem waits
 * until both the live flag and the filtered content metadata have values, then applies its checks
 * in order, rejecting with a WatchNextError naming the first one that fails.
 */
package ca.zenvazo.jasper.player.provider.impl

import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.papi.usecase.WatchNextUseCase
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.provider.WatchNextContentProvider
import ca.zenvazo.jasper.viewmodels.player.watchnext.WatchNextError
import ca.zenvazo.jasper.viewmodels.player.watchnext.WatchNextErrorCause

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class WatchNextContentProviderImpl(
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    private val watchNextUseCase: WatchNextUseCase,
    private val isWatchNextEnabled: Boolean,
    private val isLive: Publisher<Boolean>,
    private val cancellableManager: CancellableManager
) : WatchNextContentProvider {

    override fun fetchWatchNextContentItem(
        currentPlaybackRequest: JasperPlaybackRequest,
        uiLanguage: JasperUILanguage
    ): Promise<EndContentItem.WatchNextContentItem> {
        // With the feature off, any content rejects with DISABLED; a live item of an unsupported
        // type rejects with CONTENT_TYPE_NOT_SUPPORTED rather than IS_LIVE, while a live episode
        // rejects with IS_LIVE.
        return Promise.from(isLive.safeCombine(contentMetadata.filterValue()), cancellableManager).onSuccessReturn { (isLive, contentMetadata) ->
            when {
                !isWatchNextEnabled -> Promise.reject(WatchNextError(WatchNextErrorCause.DISABLED))
                contentMetadata.contentType !in SUPPORTED_CONTENT_TYPES -> Promise.reject(WatchNextError(WatchNextErrorCause.CONTENT_TYPE_NOT_SUPPORTED))
                isLive -> Promise.reject(WatchNextError(WatchNextErrorCause.IS_LIVE))
                else -> watchNextUseCase.fetchRelatedContentItems(currentPlaybackRequest.contentId, uiLanguage)
            }
        }
    }

    companion object {
        /**
         * Only episodes and movies can get watch-next content.
         */
        private val SUPPORTED_CONTENT_TYPES = setOf(JasperContentType.EPISODE, JasperContentType.MOVIE)
    }
}
