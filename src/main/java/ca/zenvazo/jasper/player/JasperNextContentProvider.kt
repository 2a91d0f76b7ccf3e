/*
 * Works out which content item should play after the current one and exposes it as a stream of
 * data states. Each new playlist restarts the work: the up-next display type is read once, then
 * each distinct current request from the playback session is located in that playlist. Offline
 * requests are answered from the playlist alone, while online ones go to the up-next use case, for
 * the next entry or, past the playlist's end, for a proposal. A failed proposal may fall back to
 * the first related content item, depending on brand configuration.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.api.capi.usecase.UpNextUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isRelatedVideosAsNextContent
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.utils.switchMapDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class JasperNextContentProvider(
    private val destinationCode: String,
    private val upNextUseCase: UpNextUseCase,
    playbackRequests: Publisher<List<JasperPlaybackRequest>>,
    private val currentPlaybackSession: Publisher<JasperPlaybackSession>,
    private val relatedContentItems: Publisher<DataState<List<JasperContentItem>, Throwable>>,
    brandPlayerConfiguration: JasperBrandPlayerConfiguration?,
    private val upNextDisplayType: Publisher<JasperUpNextDisplayType>,
) {
    /**
     * Read once at construction, so the proposal fallback choice is fixed for this provider's
     * lifetime.
     */
    private val relatedVideosAsNextContent =
        brandPlayerConfiguration?.upNext.isRelatedVideosAsNextContent()

    /**
     * Shared among subscribers; a new playlist replaces the work for the previous one through
     * switchMap.
     */
    val upNextContentItem: Publisher<DataState<JasperContentItem, Throwable>> =
        playbackRequests.switchMap(::fetchUpNextContentItem).shared()

    private fun fetchUpNextContentItem(
        playbackRequests: List<JasperPlaybackRequest>
    ): Publisher<DataState<JasperContentItem, Throwable>> {
        // A DISABLED display type turns every current request into an UpNextError without looking
        // anything up.
        return Promise.from(upNextDisplayType).switchMap { upNextDisplayType ->
            currentPlaybackSession
                .playbackRequest()
                .distinctUntilChanged()
                .switchMapDataState { currentRequest ->
                    if (upNextDisplayType == JasperUpNextDisplayType.DISABLED) {
                        just(DataState.error(UpNextError(UpNextErrorCause.DISABLED)))
                    } else {
                        // Example: in playlist [A, B, C], current B gives index 1 and next C;
                        // current C, or a request absent from the list (index -1), gives none.
                        val currentRequestIndex = playbackRequests.indexOf(currentRequest)
                        val nextRequest =
                            (if (currentRequestIndex < 0) null
                            else playbackRequests.getOrNull(currentRequestIndex + 1))
                                ?: JasperPlaybackRequest.none

                        // Offline playback makes no use-case call: the next item is built from its
                        // content id alone, and reaching the playlist's end is an error.
                        if (currentRequest.isOffline) {
                            if (nextRequest != JasperPlaybackRequest.none) {
                                just(
                                    DataState.Data(JasperContentItem(nextRequest.contentId))
                                )
                            } else {
                                just(
                                    DataState.error(
                                        UpNextError(UpNextErrorCause.NO_UP_NEXT_OFFLINE_PLAYLIST_ENDED)
                                    )
                                )
                            }
                        } else {
                            // Online, having no next entry asks for a proposal based on the
                            // current content; otherwise the next entry is fetched, passing the
                            // current streaming location when there is one.
                            when (nextRequest) {
                                JasperPlaybackRequest.none -> {
                                    upNextUseCase
                                        .getUpNextProposalContentItemForContentId(
                                            currentRequest.contentId,
                                            destinationCode
                                        )
                                        .switchMap(::handleUpNextProposal)
                                }
                                else -> {
                                    upNextUseCase.getUpNextContentItem(
                                        nextRequest.contentId,
                                        destinationCode,
                                        currentRequest.asStreamingRequest()?.location
                                    )
                                }
                            }
                        }
                    }
                }
        }
    }

    private fun handleUpNextProposal(
        contentItem: DataState<JasperContentItem, Throwable>
    ): Publisher<DataState<JasperContentItem, Throwable>> {
        // Only error states trigger the fallback; any other state from the proposal passes through
        // unchanged.
        return if (contentItem is DataState.Error) {
            if (relatedVideosAsNextContent) {
                relatedContentFallback()
            } else {
                just(DataState.error(UpNextError(UpNextErrorCause.NO_UP_NEXT_PROPOSAL)))
            }
        } else just(contentItem)
    }

    /**
     * Uses the first related item; an empty related list becomes a NO_RELATED_CONTENT_FALLBACK
     * error.
     */
    private fun relatedContentFallback() =
        relatedContentItems.switchMapDataState { contentList ->
            contentList.firstOrNull()?.let { just(DataState.data(it)) }
                ?: just(DataState.error(UpNextError(UpNextErrorCause.NO_RELATED_CONTENT_FALLBACK)))
        }
}
