/*
 * Asks the data adapter for contents related to a content id and turns them into one watch-next
 * item. Each request joins the caller's content id and UI language with the destination and brand
 * fixed at construction. A non-empty list resolves the promise with one metadata entry per
 * content. An empty list or an adapter failure rejects it.
 */
package ca.zenvazo.jasper.api.papi.usecase.impl

import ca.zenvazo.jasper.api.adapter.WatchNextDataAdapter
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.model.WatchNextContent
import ca.zenvazo.jasper.api.papi.usecase.WatchNextUseCase
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.WatchNextMetadata
import ca.zenvazo.jasper.viewmodels.player.watchnext.WatchNextError
import ca.zenvazo.jasper.viewmodels.player.watchnext.WatchNextErrorCause

import com.dralanor.trikot.streams.reactive.promise.Promise

class WatchNextUseCaseImpl(
    private val destination: String?,
    private val watchNextDataAdapter: WatchNextDataAdapter,
    private val brand: JasperBrand,
): WatchNextUseCase {
    /**
     * Keeps the adapter's order: for example, three contents yield one item holding three metadata
     * entries.
     */
    private fun toWatchNextPromise(watchNextContents: List<WatchNextContent>): Promise<EndContentItem.WatchNextContentItem> {
        val watchNextMetadatas = watchNextContents.map { WatchNextMetadata(it) }

        // An empty result is rejected with EMPTY_LIST, so no item is ever resolved with zero
        // entries.
        if (watchNextMetadatas.isEmpty()) return Promise.reject(WatchNextError(WatchNextErrorCause.EMPTY_LIST))

        return Promise.resolve(EndContentItem.WatchNextContentItem(watchNextMetadatas))
    }

    private fun toErrorPromise(throwable: Throwable): Promise<EndContentItem.WatchNextContentItem> {
        return Promise.reject(throwable)
    }

    override fun fetchRelatedContentItems(
        contentId: String,
        uiLanguage: JasperUILanguage
    ): Promise<EndContentItem.WatchNextContentItem> {
        // A null destination is sent as an empty string.
        return watchNextDataAdapter.getRelatedContents(
            WatchNextDataAdapter.GetRelatedContentsRequest(
                contentId = contentId,
                brand = brand,
                uiLanguage = uiLanguage,
                destination = destination ?: ""
            )
        )
            .onSuccessReturn {
                toWatchNextPromise(it)
            }
            .onErrorReturn {
                // Rejects with the adapter's own throwable unchanged, so callers receive the
                // original failure.
                toErrorPromise(it)
            }
    }
}
