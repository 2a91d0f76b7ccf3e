/*
 * Picks the item to offer when the current content ends, returning it as a promise that rejects
 * with an UpNextError naming the cause when nothing can be offered. fetchUpNextContentItem first
 * waits on the display-type and live streams, then looks for the next entry in the supplied
 * playlist. Offline playback builds the item straight from that entry, while online playback asks
 * UpNextUseCase for the next entry's playback context or, when there is no next entry, for a
 * proposal. A failed proposal may fall back to the first related content, and every online result
 * passes through buildUpNextItem, which can still reject locked content.
 */
package ca.zenvazo.jasper.player.provider.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isRelatedVideosAsNextContent
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.extension.filterNotPending
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextViewType
import ca.zenvazo.jasper.player.provider.NextContentProvider
import ca.zenvazo.jasper.player.provider.impl.UpNextErrorCause.DISABLED
import ca.zenvazo.jasper.player.provider.impl.UpNextErrorCause.IS_LIVE
import ca.zenvazo.jasper.player.provider.impl.UpNextErrorCause.NO_RELATED_CONTENT_FALLBACK
import ca.zenvazo.jasper.player.provider.impl.UpNextErrorCause.NO_UP_NEXT_OFFLINE_PLAYLIST_ENDED
import ca.zenvazo.jasper.player.provider.impl.UpNextErrorCause.NO_UP_NEXT_PROPOSAL
import ca.zenvazo.jasper.player.provider.impl.UpNextErrorCause.NO_UP_NEXT_UNAUTHENTICATED
import ca.zenvazo.jasper.usecase.UpNextUseCase

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class NextContentProviderImpl(
    private val destinationCode: String,
    private val upNextUseCase: UpNextUseCase,
    private val isSignInEnabled: Boolean,
    private val upNextViewType: JasperUpNextViewType,
    private val relatedContentPlaybackContexts: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>,
    brandPlayerConfiguration: JasperBrandPlayerConfiguration?,
    private val upNextDisplayType: Publisher<JasperUpNextDisplayType>,
    private val isLive: Publisher<Boolean>,
    private val cancellableManager: CancellableManager
) : NextContentProvider {

    /**
     * Evaluated once when the provider is built; fallbackToRelatedContent reads only this stored
     * flag.
     */
    private val relatedVideosAsNextContent: Boolean = brandPlayerConfiguration?.upNext.isRelatedVideosAsNextContent()

    override fun fetchUpNextContentItem(
        playbackRequests: List<JasperPlaybackRequest>,
        currentPlaybackRequest: JasperPlaybackRequest,
        uiLanguage: JasperUILanguage
    ): Promise<EndContentItem.UpNextContentItem> {
        // safeCombine pairs the latest display type with the latest live flag, so the promise
        // cannot settle before both publishers have emitted. A disabled display type rejects with
        // DISABLED even when the content is also live, because that check comes first.
        return Promise.from(upNextDisplayType.safeCombine(isLive), cancellableManager).onSuccessReturn { (upNextDisplayType, isLive) ->
            when {
                upNextDisplayType == JasperUpNextDisplayType.DISABLED -> Promise.reject(UpNextError(DISABLED))
                isLive -> Promise.reject(UpNextError(IS_LIVE))
                else -> {
                    // Finds the first request with the current content id and takes the one after
                    // it. With requests A, B, C: current B gives index 1 and yields C; current C
                    // gives index 2, getOrNull(3) is null, so none; an id not in the list gives
                    // -1, dropped by takeIf, so none too.
                    val nextPlaybackRequest = playbackRequests.indexOfFirst { it.contentId == currentPlaybackRequest.contentId }
                        .takeIf { it >= 0 }
                        ?.let { playbackRequests.getOrNull(it + 1) }
                        ?: JasperPlaybackRequest.none

                    when {
                        // Offline playback never calls the use case: the item carries only the
                        // next entry's content id, and it skips toUpNextItem, so the sign-in check
                        // in buildUpNextItem does not apply.
                        currentPlaybackRequest.isOffline ->
                            if (nextPlaybackRequest != JasperPlaybackRequest.none) {
                                Promise.resolve(
                                    EndContentItem.UpNextContentItem(
                                        JasperUpNextMetadata(
                                            JasperContentPlaybackContext(
                                                id = nextPlaybackRequest.contentId
                                            )
                                        )
                                    )
                                )
                            } else {
                                Promise.reject(UpNextError(NO_UP_NEXT_OFFLINE_PLAYLIST_ENDED))
                            }

                        else -> when {
                            // A failed playlist entry rejects with NO_UP_NEXT_PROPOSAL and never
                            // falls back; only the proposal path can reach related content.
                            nextPlaybackRequest != JasperPlaybackRequest.none -> fetchUpNextPlaybackContext(
                                nextPlaybackRequest,
                                currentPlaybackRequest,
                                uiLanguage
                            )

                            else -> fetchUpNextProposal(currentPlaybackRequest, uiLanguage)
                        }.onSuccessReturn(::toUpNextItem)
                    }
                }
            }
        }
    }

    private fun toUpNextItem(contentItem: JasperContentPlaybackContext): Promise<EndContentItem.UpNextContentItem> {
        return buildUpNextItem(contentItem)
    }

    private fun fetchUpNextPlaybackContext(
        nextPlaybackRequest: JasperPlaybackRequest,
        currentPlaybackRequest: JasperPlaybackRequest,
        uiLanguage: JasperUILanguage
    ): Promise<JasperContentPlaybackContext> {
        // location is null whenever asStreamingRequest returns null for the current request; the
        // playback language comes from the next request, not the current one.
        return upNextUseCase.getUpNextPlaybackContext(
            contentId = nextPlaybackRequest.contentId,
            destinationCode = destinationCode,
            location = currentPlaybackRequest.asStreamingRequest()?.location,
            uiLanguage = uiLanguage,
            playbackLanguage = nextPlaybackRequest.playbackLanguage
        ).onErrorReturn(::noProposalError)
    }

    private fun fetchUpNextProposal(
        currentPlaybackRequest: JasperPlaybackRequest,
        uiLanguage: JasperUILanguage
    ): Promise<JasperContentPlaybackContext> {
        // Keyed on the current content id, since there is no next playlist entry to ask about.
        return upNextUseCase.getUpNextProposalPlaybackContextForContentId(
            contentId = currentPlaybackRequest.contentId,
            destinationCode = destinationCode,
            uiLanguage = uiLanguage
        ).onErrorReturn { fallbackToRelatedContent(it) }
    }

    /**
     * The original error is not inspected; the outcome depends only on relatedVideosAsNextContent.
     */
    private fun fallbackToRelatedContent(it: Throwable): Promise<JasperContentPlaybackContext> {
        return when {
            relatedVideosAsNextContent -> fetchRelatedContentFallback()
                .onSuccessReturn(::resolveContent)

            else -> Promise.reject(UpNextError(NO_UP_NEXT_PROPOSAL))
        }
    }

    private fun resolveContent(contentItem: JasperContentPlaybackContext) = Promise.resolve(contentItem)

    private fun fetchRelatedContentFallback(): Promise<JasperContentPlaybackContext> {
        // Unlike fetchUpNextContentItem, this promise is not tied to cancellableManager.
        return Promise.from(relatedContentPlaybackContexts.filterNotPending())
            .onSuccessReturn(::relatedContentFallback)
    }

    /**
     * Replaces any use-case failure with NO_UP_NEXT_PROPOSAL, so the underlying throwable is not
     * passed on.
     */
    private fun noProposalError(it: Throwable) = Promise.reject<JasperContentPlaybackContext>(UpNextError(NO_UP_NEXT_PROPOSAL))

    private fun buildUpNextItem(contentItem: JasperContentPlaybackContext): Promise<EndContentItem.UpNextContentItem> {
        val metadata = JasperUpNextMetadata(contentItem)
        // Only the MODAL view type can reject: locked content is refused with
        // NO_UP_NEXT_UNAUTHENTICATED when sign-in is disabled. Other view types resolve locked
        // content as well.
        return when (upNextViewType) {
            JasperUpNextViewType.MODAL -> when {
                !isSignInEnabled && metadata.isLocked -> Promise.reject(UpNextError(NO_UP_NEXT_UNAUTHENTICATED))
                else -> Promise.resolve(EndContentItem.UpNextContentItem(metadata))
            }

            else -> Promise.resolve(EndContentItem.UpNextContentItem(metadata))
        }
    }

    companion object {
        /**
         * Uses the first related context only; a pending state, an error state and an empty list
         * all reject with NO_RELATED_CONTENT_FALLBACK, so later entries are never tried.
         */
        private fun relatedContentFallback(dataState: DataState<List<JasperContentPlaybackContext>, Throwable>): Promise<JasperContentPlaybackContext> {
            return when (dataState) {
                is DataState.Pending -> Promise.reject(UpNextError(NO_RELATED_CONTENT_FALLBACK))
                is DataState.Data -> dataState.value.firstOrNull()?.let {
                    Promise.resolve(it)
                } ?: Promise.reject(UpNextError(NO_RELATED_CONTENT_FALLBACK))
                is DataState.Error -> Promise.reject(UpNextError(NO_RELATED_CONTENT_FALLBACK))
            }
        }
    }
}
