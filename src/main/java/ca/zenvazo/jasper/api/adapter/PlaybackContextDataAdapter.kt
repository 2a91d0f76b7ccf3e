/*
 * Declares how playback contexts are loaded: a single one by content ID through a single-result
 * Promise, or a list through a Publisher built from a GetContentListRequest.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

interface PlaybackContextDataAdapter {
    /**
     * Fetches a JasperContentPlaybackContext from its ID
     */
    fun getPlaybackContextById(request: GetPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext>

    data class GetPlaybackContextByIdRequest(
        val contentId: String,
        val uiLanguage: JasperUILanguage,
        val playbackLanguage: String,
        val destination: String,
        val encryptedLocation: String? = null
    )

    /**
     * This method has a body, so implementers need not override it. Those that don't return
     * Publishers.never() rather than an empty list.
     */
    fun getContentList(request: GetContentListRequest): Publisher<List<JasperContentPlaybackContext>> = Publishers.never()

    /**
     * liveStreamOnly has no default and comes after the defaulted fields, so a caller that skips
     * those defaults must pass it by name.
     */
    data class GetContentListRequest(
        val uiLanguage: JasperUILanguage,
        val playbackLanguage: String,
        val destination: String,
        val searchValue: String? = null,
        val idList: String? = null,
        val extraParams: Map<String, String> = emptyMap(),
        val liveStreamOnly: Boolean
    )
}
