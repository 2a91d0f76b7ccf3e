/*
 * Adds shortcuts on a stream of playback sessions for reading each session's info, request,
 * offline flag and SSAI metadata.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

/**
 * switchMap follows only the latest session, dropping the previous session's info stream.
 */
fun Publisher<JasperPlaybackSession>.sessionInfo(): Publisher<DataState<JasperPlaybackSessionInfo, Throwable>> {
    return switchMap { it.sessionInfo }
}

/**
 * Emits nothing until session info data arrives; loading and error states are skipped.
 */
fun Publisher<JasperPlaybackSession>.isOffline(): Publisher<Boolean> {
    return sessionInfo().filterIsData().map { it.value.playbackRequest.isOffline }
}

fun Publisher<JasperPlaybackSession>.playbackRequest(): Publisher<JasperPlaybackRequest> {
    return map { it.playbackRequest }
}

fun Publisher<JasperPlaybackSession>.ssaiMetadata(): Publisher<DataState<JasperSSAIMetadata?, Throwable>> {
    return sessionInfo().mapData { it.manifestMetadata.ssaiMetadata }
}
