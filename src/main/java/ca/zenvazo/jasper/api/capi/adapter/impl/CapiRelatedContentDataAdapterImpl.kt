/*
 * Turns repository responses for related content, related collections, a single related content
 * item and a collection's contents into promises of app models. Three of the methods pair a
 * repository result with the current authentication flag. They then build a
 * CapiPlaybackContextMapper from that flag, so the mapped playback contexts depend on whether the
 * user is signed in. Every content item reaches the mapper paired with a null package. The first
 * three methods attach their promises to the injected cancellableManager, while
 * getCollectionContents combines publishers and converts the result to a promise only at the end.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.RelatedContentDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiPlaybackContextMapper
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.CapiContentPackage
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.model.JasperCollection
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class CapiRelatedContentDataAdapterImpl(
    private val capiRepository: CapiRepository,
    private val isAuthenticated: Publisher<Boolean>,
    private val cancellableManager: CancellableManager
): RelatedContentDataAdapter {

    override fun getRelatedContents(request: RelatedContentDataAdapter.GetRelatedContentsRequest): Promise<List<JasperContentPlaybackContext>> {
        // Promise.all resolves only once both the related-content request and the first
        // authentication value arrive. The query asks for page 1 with at most 6 items.
        return Promise.all(
            capiRepository.getRelatedContents(
                request.contentId,
                request.language,
                request.destination,
                buildIncludeQueryParam(CapiContentItem.Fields.entries),
                listOf(
                    "\$page" to "1",
                    "\$top" to "6"
                )
            ),
            isAuthenticated.toPromise(),
            cancellableManager = cancellableManager
        ).onSuccessReturn {
            // The combined result is a pair of the item list and the Boolean authentication flag.
            val (items, authenticated) = it
            val mapper = CapiPlaybackContextMapper(authenticated)

            // Each item is wrapped as a pair with a null package, because related results carry no
            // package to map.
            Promise.resolve(mapper.mapAll(items.map { content ->
                Pair(content, null)
            }))
        }
    }

    override fun getRelatedCollections(request: RelatedContentDataAdapter.GetRelatedCollectionsRequest): Promise<List<JasperCollection>> {
        // Needs no authentication flag, because a collection keeps only its id and name.
        return Promise.from(
            capiRepository.getRelatedCollections(
                request.mediaId,
                request.language,
                request.destination
            ),
            cancellableManager
        ).onSuccessReturn { collections ->
            Promise.resolve(collections.map { capiCollection ->
                JasperCollection(capiCollection.id, capiCollection.name)
            })
        }
    }

    override fun getRelatedContentPlaybackContextById(request: RelatedContentDataAdapter.GetRelatedContentPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext> {
        // The encrypted location is sent only when the request has a location; otherwise null is
        // passed.
        return Promise.all(
            capiRepository.getContentById(
                request.contentId,
                request.uiLanguage,
                request.destination,
                request.location?.encryptedLocation,
                buildIncludeQueryParam(CapiContentItem.Fields.entries),
            ).toPromise(),
            isAuthenticated.toPromise(),
            cancellableManager = cancellableManager
        ).onSuccessReturn { pair ->
            pair.let { (content, authenticated) ->
                Promise.resolve(
                    CapiPlaybackContextMapper(authenticated)
                        .mapNotNull(Pair<CapiContentItem, CapiContentPackage?>(content, null))
                )
            }
        }
    }

    override fun getCollectionContents(request: RelatedContentDataAdapter.GetCollectionContentsRequest): Promise<List<JasperContentPlaybackContext>> {
        // Requests only page 1, with no item limit, so the page size is left to the repository.
        return capiRepository.getCollectionContents(
            request.collectionId,
            request.language,
            request.destination,
            buildIncludeQueryParam(CapiContentItem.Fields.entries),
            extraParams = listOf(
                "\$page" to "1"
            )
        ).safeCombine(isAuthenticated)
            .map {
                // This isAuthenticated is the emitted Boolean and shadows the publisher field of
                // the same name.
                val (items, isAuthenticated) = it
                val mapper = CapiPlaybackContextMapper(isAuthenticated)
                mapper.mapAll(items.map { content -> Pair(content, null) })
            }.toPromise()
    }

    companion object
}
