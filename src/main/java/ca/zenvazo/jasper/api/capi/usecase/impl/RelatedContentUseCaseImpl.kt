/*
 * Builds a stream of related content items for whatever is currently playing, wrapped in DataState
 * so callers can tell data from errors. fetchRelatedContentItems checks the brand's
 * related-content flag and, when it is on, follows the session's playback request. Each streaming
 * request goes through getRelatedContents, which re-runs on every UI language emission.
 * getRelatedContents loads the content item to find its media id, then asks the repository for
 * related collections. When there are no collections it falls back to related contents for the
 * content id; otherwise it uses the first collection's contents.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.CapiUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperContentUseCase
import ca.zenvazo.jasper.api.capi.usecase.RelatedContentUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlayerConfiguration
import ca.zenvazo.jasper.player.playbackRequest
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.switchMapDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

internal class RelatedContentUseCaseImpl(
    private val playerConfiguration: JasperPlayerConfiguration,
    private val brandPlayerConfiguration: JasperBrandPlayerConfiguration?,
    private val contentUseCase: JasperContentUseCase,
    private val capiRepository: CapiRepository,
    private val uiLanguage: Publisher<JasperLanguage>
) : RelatedContentUseCase, CapiUseCase {

    companion object {
        /**
         * One shared single-value publisher of an empty data list, reused whenever the feature is
         * off or the request is not a streaming one.
         */
        private val emptyRelatedContents = just(DataState.data(emptyList<JasperContentItem>()))
    }

    override fun fetchRelatedContentItems(
        currentPlaybackSession: BehaviorSubject<JasperPlaybackSession>
    ): Publisher<DataState<List<JasperContentItem>, Throwable>> {
        // A missing brand configuration counts as disabled.
        val isRelatedContentEnabled = brandPlayerConfiguration?.relatedContentEnabled ?: false

        // Drops an emission equal to the previous one, so a re-emitted session that yields the
        // same state does not notify subscribers again.
        return relatedContentsForSession(isRelatedContentEnabled, currentPlaybackSession).distinctUntilChanged()
    }

    fun getRelatedContents(
        contentId: String,
        destinationCode: String,
        location: JasperLocation?
    ): Publisher<DataState<List<JasperContentItem>, Throwable>> {
        // Built once per call from every JasperContentItem.Fields value and passed unchanged to
        // whichever repository query runs.
        val includedFields = buildInclude(JasperContentItem.Fields.values())

        // switchMap means a new UI language cancels the in-flight lookup and restarts the whole
        // chain, including the content fetch, in that language.
        return uiLanguage
            .switchMap { uiLanguage ->
                fetchContent(contentId, destinationCode, location).switchMapDataState {
                    // Related items are looked up by media id, so content without media cannot
                    // have related collections.
                    val mediaId = it.media?.id

                    if (mediaId != null) {
                        fetchRelatedCollectionItems(mediaId, uiLanguage, destinationCode, contentId, includedFields)
                    } else {
                        // A content item with no media yields an empty data list rather than an
                        // error.
                        just(DataState.data(listOf()))
                    }
                }
            }
            .onErrorReturn {
                // Any error in the chain, whether from the content fetch or the repository, is
                // logged here.
                JasperLogger.instance.d("RelatedContentUseCaseImpl", "Unable to fetch content item with id $contentId")
                // It is then turned into an error state that still carries an empty list, so
                // consumers always have a list to render.
                DataState.error(it, listOf())
            }
    }

    private fun relatedContentsForSession(
        relatedContentEnabled: Boolean,
        currentPlaybackSession: BehaviorSubject<JasperPlaybackSession>
    ): Publisher<DataState<List<JasperContentItem>, Throwable>> =
        when {
            // When disabled, the playback session is never subscribed to.
            relatedContentEnabled.not() -> emptyRelatedContents
            else ->
                currentPlaybackSession
                    .playbackRequest()
                    .filterValue()
                    .switchMap { currentPlaybackRequest ->
                        val streamingRequest = currentPlaybackRequest.asStreamingRequest()

                        // Requests that do not convert to a streaming request get the shared empty
                        // list.
                        if (streamingRequest != null) {
                            // The destination code comes from the player configuration, not from
                            // the request.
                            getRelatedContents(streamingRequest.contentId, playerConfiguration.destinationCode, streamingRequest.location)
                        } else {
                            emptyRelatedContents
                        }
                    }
        }

    /**
     * Only the encrypted form of the location is forwarded; a null location passes null.
     */
    private fun fetchContent(
        contentId: String,
        destinationCode: String,
        location: JasperLocation?
    ): Publisher<DataState<JasperContentItem, Throwable>> =
        contentUseCase.fetchContentById(contentId, destinationCode, location?.encryptedLocation)

    /**
     * The media id selects the collections, while the content id is used only for the fallback
     * query.
     */
    private fun fetchRelatedCollectionItems(
        mediaId: String,
        language: JasperLanguage,
        destinationCode: String,
        contentId: String,
        includedFields: String
    ) = capiRepository
        .getRelatedCollections(mediaId, language, destinationCode)
        .switchMap {
            // With no related collections, it asks for content related to the content id itself,
            // sending the $page and $top pairs shown.
            if (it.items.isEmpty()) {
                capiRepository
                    .getRelatedContents(
                        contentId,
                        language,
                        destinationCode,
                        includedFields,
                        listOf("\$page" to "1", "\$top" to "6")
                    )
            } else {
                // Only the first collection is used; any others are ignored. The same paging pairs
                // are sent.
                capiRepository
                    .getCollectionContents(
                        it.items[0].id,
                        language,
                        destinationCode,
                        includedFields,
                        listOf("\$page" to "1", "\$top" to "6")
                    )
            }
        }.map { it.items }.mapToDataState()
}
