/*
 * Builds a stream of related playback contexts for whatever is currently playing. If the player
 * configuration enables related content, each playback request that has a streaming form starts a
 * lookup. The content item is fetched in the current UI language, and its media id selects related
 * collections. The contents of the first collection, or the content-level relations when there are
 * no collections, become the result. A new playback request or UI language replaces the lookup in
 * flight through switchMap, and a failure becomes an error DataState that carries an empty list.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.RelatedContentDataAdapter
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.model.JasperCollection
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.playbackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.RelatedContentUseCase
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.switchMapDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class RelatedContentUseCaseImpl(
    private val configuration: JasperConfigurationProvider,
    private val relatedContentDataAdapter: RelatedContentDataAdapter,
    private val uiLanguage: Publisher<JasperUILanguage>
) : RelatedContentUseCase {

    override fun fetchRelatedPlaybackContexts(currentPlaybackSession: Publisher<JasperPlaybackSession>): Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>> {
        // A missing player configuration counts as disabled, so the method then emits a single
        // data state holding an empty list.
        val relatedContentEnabled = configuration.playerConfiguration?.relatedContentEnabled ?: false

        // switchMap drops the lookup for the previous request as soon as a new request arrives, so
        // results for an old item are not emitted after a switch.
        val relatedContents = if (!relatedContentEnabled) emptyResultPublisher
        else currentPlaybackSession.playbackRequest().switchMap { currentPlaybackRequest ->
            val streamingRequest = currentPlaybackRequest.asStreamingRequest()
            // Requests with no streaming form yield an empty list rather than an error.
            if (streamingRequest != null) {
                // The destination code is read again for each request, so it follows the backend
                // configuration in effect at that moment.
                val destinationCode = configuration.backendConfiguration.destinationCode
                getRelatedContents(streamingRequest.contentId, destinationCode, streamingRequest.location)
            } else emptyResultPublisher
        }
        // Consecutive equal states are emitted once. For example, two non-streaming requests in a
        // row both return the same shared empty-result publisher and produce a single emission.
        return relatedContents.distinctUntilChanged()
    }

    /**
     * Each UI language emission restarts the whole chain. Content without a media id gives an
     * empty list. An error anywhere in the chain is logged and turned into an error state.
     */
    fun getRelatedContents(
        contentId: String,
        destinationCode: String,
        location: JasperLocation?
    ): Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>> = uiLanguage.switchMap { language ->
        fetchPlaybackContextById(contentId, destinationCode, location, language)
            .switchMapDataState { content ->
                content.media?.id?.let { relatedContentsForMediaId(it, language, destinationCode, contentId) }
                    ?: just(DataState.data(listOf()))
            }
    }
        .onErrorReturn { throwable ->
            JasperLogger.instance.d("RelatedContentUseCaseImpl", "Unable to fetch content item with id $contentId")
            // The empty list is the data carried alongside the error.
            DataState.error(throwable, listOf())
        }

    /**
     * Wraps the adapter result with mapToDataState so the caller can chain it through
     * switchMapDataState.
     */
    private fun fetchPlaybackContextById(
        contentId: String,
        destinationCode: String,
        location: JasperLocation?,
        uiLanguage: JasperUILanguage
    ) = relatedContentDataAdapter.getRelatedContentPlaybackContextById(
        RelatedContentDataAdapter.GetRelatedContentPlaybackContextByIdRequest(contentId, uiLanguage, destinationCode, location)
    )
        .mapToDataState()

    /**
     * Two adapter calls are chained: collections for the media id, then their contents.
     * mapToDataState is applied after the switchMap, so one DataState stream covers both steps.
     */
    private fun relatedContentsForMediaId(
        mediaId: String,
        language: JasperUILanguage,
        destinationCode: String,
        contentId: String
    ) =
        relatedContentDataAdapter.getRelatedCollections(
            RelatedContentDataAdapter.GetRelatedCollectionsRequest(mediaId, language, destinationCode)
        )
            .switchMap { collections ->
                contentsForCollections(contentId, language, destinationCode, collections)
            }
            .mapToDataState()

    // Without related collections, falls back to the contents related to the content itself
    private fun contentsForCollections(
        contentId: String,
        language: JasperUILanguage,
        destinationCode: String,
        collections: List<JasperCollection>,
    ) =
        if (collections.isEmpty())
            /**
             * When collections are present, only collections[0] is queried and any further
             * collections are ignored.
             */
            relatedContentDataAdapter.getRelatedContents(
                RelatedContentDataAdapter.GetRelatedContentsRequest(contentId, language, destinationCode)
            )
        else
            relatedContentDataAdapter.getCollectionContents(
                RelatedContentDataAdapter.GetCollectionContentsRequest((collections[0]).id, language, destinationCode)
            )

    companion object {
        // A single publisher held by the companion object and reused by every instance, emitting
        // one data state with an empty list.
        private val emptyResultPublisher: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>> =
            just(DataState.data(emptyList<JasperContentPlaybackContext>()))
    }
}
