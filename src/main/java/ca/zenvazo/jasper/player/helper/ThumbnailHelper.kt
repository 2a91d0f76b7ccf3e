/*
 * Resolves the thumbnail URL for the current playback request, preferring a non-empty URL on the
 * streaming request and otherwise falling back to the loaded content metadata. It also records in
 * the shared subject which source was used. Because of switchMap, each new request replaces the
 * previous inner stream.
 */
package ca.zenvazo.jasper.player.helper

import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class ThumbnailHelper(private val isThumbnailOverridden: BehaviorSubject<Boolean>) {
    /**
     * Only a Data state yields a URL; loading or error states give an empty optional, so no stale
     * thumbnail is shown.
     */
    private fun thumbnailFromDataState(
        data: DataState<*, *>
    ): Publisher<JasperOptional<String>> {
        return when (data) {
            is DataState.Data -> {
                val thumbnailUrl = (data.value as JasperContentMetadata).thumbnailUrl
                just(JasperOptional(thumbnailUrl))
            }
            else -> just(JasperOptional(null))
        }
    }

    private fun thumbnailUrlFromMetadata(contentMetadataDataState: Publisher<DataState<JasperContentMetadata, Throwable>>) =
        contentMetadataDataState.switchMap { thumbnailFromDataState(it) }

    fun currentThumbnailImageUrl(
        playbackRequest: Publisher<JasperPlaybackRequest>,
        capiContentMetadataDataState: Publisher<DataState<JasperContentMetadata, Throwable>>
    ) = playbackRequest.switchMap {
        // An empty string counts as absent: a request whose thumbnailUrl is "" falls back to
        // metadata and sets the override flag to false.
        if (!it.asStreamingRequest()?.thumbnailUrl.isNullOrEmpty()) {
            isThumbnailOverridden.value = true
            just(JasperOptional(it.asStreamingRequest()?.thumbnailUrl))
        } else {
            isThumbnailOverridden.value = false
            thumbnailUrlFromMetadata(
                capiContentMetadataDataState,
            )
        }
    }
}
