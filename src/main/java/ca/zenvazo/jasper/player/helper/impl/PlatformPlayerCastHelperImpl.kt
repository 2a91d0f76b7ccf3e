/*
 * Casts the current playback session to the platform player once both the session info and an
 * initial cast time are available. The cast time is clamped to zero or more and combined with the
 * first data-state session info into a promise. On success, the session's streaming request is
 * copied with a start position in whole seconds and sent with the content's live flag. An explicit
 * startPosition takes precedence over the cast time.
 */
package ca.zenvazo.jasper.player.helper.impl

import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.helper.PlatformPlayerCastHelper
import ca.zenvazo.jasper.player.sessionInfo

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.math.max
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import org.reactivestreams.Publisher

@Instrumented
class PlatformPlayerCastHelperImpl(
    private val platformPlayer: JasperPlatformPlayer,
    private val cancellableManager: CancellableManager
) : PlatformPlayerCastHelper {
    override fun castContent(
        currentPlaybackSession: Publisher<JasperPlaybackSession>,
        startPosition: Duration?
    ): Promise<Pair<DataState.Data<JasperPlaybackSessionInfo, Throwable>, Duration>> =
        platformPlayer.initialCastTime.map { it.clampToNonNegativeDuration() }.let { duration ->
            currentPlaybackSession
                .startPosition(duration)
                .onSuccess {
                    // If the playback request has no streaming form, nothing is cast, but the pair
                    // is still delivered to the caller.
                    val streamingRequest = it.first.value.playbackRequest.asStreamingRequest()
                    // Example: with no startPosition and a cast time of 90,500 ms, the request
                    // starts at 90 seconds, because inWholeSeconds truncates.
                    streamingRequest?.let { request ->
                        platformPlayer.castContent(
                            playbackRequest = request.copy(
                                startPositionInSeconds = (startPosition ?: it.second).inWholeSeconds
                            ),
                            isLive = it.first.value.contentMetadata.isLive
                        )
                    }
                }
        }

    private fun Publisher<JasperPlaybackSession>.startPosition(startTime: Publisher<Duration>) =
        Promise.from(sessionInfo().filterIsData().safeCombine(startTime), cancellableManager)

    companion object {
        // Example: -250 becomes 0 ms, and 1500 stays 1.5 seconds.
        private fun Long.clampToNonNegativeDuration(): Duration = max(this, 0L).milliseconds
    }
}
