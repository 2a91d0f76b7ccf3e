/*
 * Declares asynchronous lookups for content related to a given item, each taking its own request
 * data class and answering through a Promise. Lists of playback contexts and of collections are
 * returned, plus a single playback context for one id.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.model.JasperCollection
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface RelatedContentDataAdapter {
    @Instrumented
    data class GetRelatedContentsRequest(val contentId: String, val language: JasperUILanguage, val destination: String)
    @Instrumented
    data class GetRelatedContentPlaybackContextByIdRequest(val contentId: String, val uiLanguage: JasperUILanguage, val destination: String, val location: JasperLocation?)
    @Instrumented
    data class GetRelatedCollectionsRequest(val mediaId: String, val language: JasperUILanguage, val destination: String)
    @Instrumented
    data class GetCollectionContentsRequest(val collectionId: String, val language: JasperUILanguage, val destination: String)

    fun getRelatedContents(
        request: GetRelatedContentsRequest
    ): Promise<List<JasperContentPlaybackContext>>

    /**
     * Yields one context, while the other content lookups yield lists.
     */
    fun getRelatedContentPlaybackContextById(
        request: GetRelatedContentPlaybackContextByIdRequest
    ): Promise<JasperContentPlaybackContext>

    fun getRelatedCollections(request: GetRelatedCollectionsRequest): Promise<List<JasperCollection>>

    /**
     * Takes a collection id, not a content or media id.
     */
    fun getCollectionContents(request: GetCollectionContentsRequest): Promise<List<JasperContentPlaybackContext>>
}
