/*
 * Implements the related-content adapter for RTE without any data source. Each of its four methods
 * ignores its request and returns an already rejected promise carrying the same message, so any
 * related-content query fails rather than returning an empty list.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.RelatedContentDataAdapter
import ca.zenvazo.jasper.api.model.JasperCollection
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RteRelatedContentDataAdapterImpl : RelatedContentDataAdapter {

    /**
     * Because the promise is rejected rather than resolved with an empty list, the caller's
     * success handlers never run for this call.
     */
    override fun getRelatedCollections(request: RelatedContentDataAdapter.GetRelatedCollectionsRequest): Promise<List<JasperCollection>> {
        return Promise.reject(Exception("Related Content is not supported in RTE"))
    }

    override fun getCollectionContents(request: RelatedContentDataAdapter.GetCollectionContentsRequest): Promise<List<JasperContentPlaybackContext>> {
        return Promise.reject(Exception("Related Content is not supported in RTE"))
    }

    override fun getRelatedContentPlaybackContextById(request: RelatedContentDataAdapter.GetRelatedContentPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext> {
        return Promise.reject(Exception("Related Content is not supported in RTE"))
    }

    override fun getRelatedContents(request: RelatedContentDataAdapter.GetRelatedContentsRequest): Promise<List<JasperContentPlaybackContext>> {
        return Promise.reject(Exception("Related Content is not supported in RTE"))
    }
}
