/*
 * Turns a content API nested-collection response into NestedCollection items whose urls come from
 * a template in the request. fetchNestedCollection wraps the work in a ColdPublisher, and
 * createPublisher issues the API call for request.url. toNestedCollections then maps each response
 * item, filling the template's {MediaId} placeholder with that item's id.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.http.ContentApi
import com.evtara.media.sdk.model.capi.CapiNestedCollectionResponse
import com.evtara.media.sdk.model.domain.NestedCollection
import com.evtara.media.sdk.repository.NestedCollectionCapiRequest
import com.evtara.media.sdk.repository.NestedCollectionRepository
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class NestedCollectionRepositoryImpl(
    private val contentApi: ContentApi,
) : NestedCollectionRepository {
    override fun fetchNestedCollection(request: NestedCollectionCapiRequest): Publisher<List<NestedCollection>> {
        // The CancellableManager supplied by ColdPublisher is handed on to createPublisher along
        // with the request.
        return ColdPublisher { manager -> createPublisher(request, manager) }
    }

    private fun createPublisher(
        request: NestedCollectionCapiRequest,
        manager: CancellableManager
    ): Publisher<List<NestedCollection>> {
        return contentApi.fetchNestedCollection(request.url).map { toNestedCollections(request, it) }
    }

    /**
     * Keeps the response order and yields one entry per item, so an empty items list gives an
     * empty result.
     */
    private fun toNestedCollections(
        request: NestedCollectionCapiRequest,
        nestedCollectionResponse: CapiNestedCollectionResponse,
    ): List<NestedCollection> = nestedCollectionResponse.items.map {
        NestedCollection(
            url = request.nestedCollectionUrl.replaceMediaId(it.id),
            name = it.name,
        )
    }

    /**
     * Replaces every occurrence: the template "media/{MediaId}/list" with id "42" gives
     * "media/42/list". A template without the placeholder comes back unchanged.
     */
    private fun String.replaceMediaId(id: String) =
        replace("{MediaId}", id)

    companion object
}
