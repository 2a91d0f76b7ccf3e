/*
 * Forwards session info only when its playback request changes. Pending states are dropped,
 * repeated data for the same request is skipped, and non-data states always pass.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.extension.filterNotPending
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.withPreviousValue
import org.reactivestreams.Publisher

fun Publisher<DataState<JasperPlaybackSessionInfo, Throwable>>.distinctPlaybackRequest(): Publisher<DataState<JasperPlaybackSessionInfo, Throwable>> {
    return filterNotPending()
        .withPreviousValue()
        .filter { (previousState, newState) ->
            if (newState is DataState.Data) {
                // The check compares by reference, so an equal but new request instance still
                // passes. The first data, which has no previous state, always passes.
                previousState?.value()?.playbackRequest !== newState.value.playbackRequest
            } else {
                true
            }
        }
        .map { (_, newState) ->
            newState
        }
}
