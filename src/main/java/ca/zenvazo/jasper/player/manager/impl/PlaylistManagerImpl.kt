/*
 * Keeps the configured content ids and the active session's content id readable by outside
 * callers, and switches playback to a chosen id. startMonitoring subscribes to both publishers on
 * the shared cancellable manager; until it is called, contentIds stays empty and currentContentId
 * stays null. setCurrentContentId checks a requested id against the playback requests and then
 * either forwards it to the injected callback, marked as an external request, or logs a warning.
 */
package ca.zenvazo.jasper.player.manager.impl

import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.manager.PlaylistManager
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class PlaylistManagerImpl(
    private val playbackRequests: Publisher<List<JasperPlaybackRequest>>,
    val setCurrentPlaybackRequestWithContentId: (
        contentId: String,
        playbackSessionContext: JasperPlaybackSessionContext,
    ) -> Unit,
    private val cancellableManager: CancellableManager,
) : PlaylistManager {

    /**
     * Replaced as a whole on each playback requests emission; only this class can write it.
     */
    override var contentIds: List<String> = emptyList()
        private set

    override var currentContentId: String? = null
        private set

    override fun setCurrentContentId(contentId: String) {
        // Checks the id against the requests publisher itself, not contentIds, so the check does
        // not depend on startMonitoring having run.
        Promise.from(playbackRequests, cancellableManager)
            .onSuccess { requests ->
                val validIds = requests.map { it.contentId }
                // An id that is not in the list is dropped with a warning, not an error; with an
                // empty list, every id is dropped.
                if (contentId in validIds) {
                    setCurrentPlaybackRequestWithContentId(
                        contentId,
                        JasperPlaybackSessionContext(
                            comingFrom = JasperPlaybackSessionContextComingFrom.EXTERNAL,
                        ),
                    )
                } else {
                    JasperLogger.w(
                        tag = "PlaylistManagerImpl",
                        message = "Ignored play request: contentId=$contentId not found in configured " +
                            "playback requests. Call getContentIds() for valid IDs",
                    )
                }
            }
    }

    override fun startMonitoring(currentPlaybackSession: Publisher<JasperPlaybackSession>) {
        // Both subscriptions are held by cancellableManager, so cancelling it stops updates to
        // both properties.
        subscribeToPlaybackRequests()
        subscribeToPlaybackSession(currentPlaybackSession)
    }

    private fun subscribeToPlaybackSession(currentPlaybackSession: Publisher<JasperPlaybackSession>) {
        currentPlaybackSession.subscribe(cancellableManager) { session ->
            currentContentId = session.playbackRequest.contentId
        }
    }

    private fun subscribeToPlaybackRequests() {
        playbackRequests.subscribe(cancellableManager) { requests ->
            contentIds = requests.map { it.contentId }
        }
    }

    companion object
}
