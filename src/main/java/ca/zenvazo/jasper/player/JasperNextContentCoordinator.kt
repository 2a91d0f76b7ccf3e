/*
 * Reacts to the player reaching ENDED by advancing through the playlist, loading the up next
 * content item by its id, or signalling that the session ended. startMonitoring combines player
 * state with the up next display type and, for each ENDED emission, reads hasNextRequest once
 * through a Promise to pick playNextOnEnd or the end callback. playNextOnEnd takes one combined
 * snapshot of the playlist, current session info, up next item and upNextAllowed, then hands
 * either the following request or the up next content id to the update callbacks. Nothing runs
 * until startMonitoring is called, and its subscription is tied to the given CancellableManager.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerUpNextConfiguration
import ca.zenvazo.jasper.api.config.models.isSignInEnabled
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * Decides what happens once playback ends: play the next request of the playlist,
 * play the up next content item, or end the playback session.
 */
class JasperNextContentCoordinator(
    val playerState: Publisher<JasperPlayerState>,
    val playbackRequests: Publisher<List<JasperPlaybackRequest>>,
    val currentPlaybackSession: Publisher<JasperPlaybackSession>,
    val upNextContentItem: Publisher<DataState<JasperContentItem, Throwable>>,
    val isAuthenticated: Publisher<Boolean>,
    upNextConfiguration: JasperBrandPlayerUpNextConfiguration,
    var updateCurrentPlaybackRequest: (request: JasperPlaybackRequest, context: JasperPlaybackSessionContext) -> Unit,
    var updateCurrentPlaybackRequestWithContentId: (contentId: String, context: JasperPlaybackSessionContext) -> Unit,
    val upNextDisplayType: Publisher<JasperUpNextDisplayType>,
    val onPlayerPlaybackSessionEnded: () -> Unit = {},
) {
    // Emits true only when the up next item is loaded; any other state gives false.
    private val upNextAllowed = upNextContentItem.safeCombine(
        isAuthenticated
    ).map { (upNextContent, isAuthenticated) ->
        if (upNextContent is DataState.Data) {
            // Allowed if the brand config enables sign-in, the item needs no authentication, or
            // the user is signed in; an item requiring authentication, a signed-out user and
            // sign-in disabled gives false.
            upNextConfiguration.isSignInEnabled || !upNextContent.value.requiresAuthentication || isAuthenticated
        } else {
            false
        }
    }.distinctUntilChanged()

    // True only when the current request is in the playlist and is not its last entry: with three
    // requests, index 1 gives true, while index 2 or -1 (not found) gives false.
    private val hasNextRequest = playbackRequests.safeCombine(
        currentPlaybackSession.sessionInfo().filterIsData()
    ).map { (playlist, sessionInfoState) ->
        val currentRequest = sessionInfoState.value.playbackRequest
        val currentIndex = playlist.indexOf(currentRequest)

        currentIndex >= 0 && currentIndex != playlist.size - 1
    }.distinctUntilChanged()

    private fun playNextOnEnd() {
        Promise.from(
            playbackRequests.safeCombine(
                currentPlaybackSession.sessionInfo().filterIsData(),
                upNextContentItem,
                upNextAllowed
            )
        ).onSuccess {
            val playlist = it.component1()
            val currentSessionInfo = it.component2()
            val nextContentState = it.component3()
            val isUpNextAllowed = it.component4()
            val currentRequest = currentSessionInfo.value.playbackRequest
            val currentIndex = playlist.indexOf(currentRequest)

            // The last request or a request missing from the playlist falls back to the up next
            // item instead of the next playlist entry.
            if (currentIndex == playlist.size - 1 || currentIndex < 0) {
                if (isUpNextAllowed) {
                    // If the snapshot holds no content value or id, no callback runs at all, not
                    // even onPlayerPlaybackSessionEnded.
                    nextContentState.value()?.id?.let { contentId ->
                        updateCurrentPlaybackRequestWithContentId(
                            contentId,
                            JasperPlaybackSessionContext(comingFrom = JasperPlaybackSessionContextComingFrom.UP_NEXT)
                        )
                    }
                } else {
                    onPlayerPlaybackSessionEnded()
                }
            } else {
                playlist.getOrNull(currentIndex + 1)?.let { nextRequest ->
                    updateCurrentPlaybackRequest(
                        nextRequest,
                        JasperPlaybackSessionContext(comingFrom = JasperPlaybackSessionContextComingFrom.UP_NEXT)
                    )
                }
            }
        }
    }

    fun startMonitoring(cancellableManager: CancellableManager) {
        playerState.safeCombine(
            upNextDisplayType
        ).filter {
            // Because the combine re-emits on either input, a display type change while already
            // ENDED triggers this handling again.
            it.component1() == JasperPlayerState.ENDED
        }.subscribe(cancellableManager) {
            val upNextType = it.component2()
            // Plays next when a following request exists and the type is not ENABLED_WITH_UI, or
            // whenever the type is in upNextEnabledTypes; ENABLED_WITH_UI with a following request
            // does nothing here. Example: no following request with ENABLED_WITHOUT_UI still calls
            // playNextOnEnd, which takes the up next path.
            Promise.from(hasNextRequest).onSuccess { hasNext ->
                if ((
                        hasNext &&
                            upNextType != JasperUpNextDisplayType.ENABLED_WITH_UI
                        ) || upNextEnabledTypes.contains(upNextType)
                ) {
                    playNextOnEnd()
                } else if (upNextType == JasperUpNextDisplayType.DISABLED) {
                    onPlayerPlaybackSessionEnded.invoke()
                }
            }
        }
    }

    companion object {
        /**
         * Display types for which playNextOnEnd runs even when the playlist has no following
         * request.
         */
        private val upNextEnabledTypes = listOf(
            JasperUpNextDisplayType.ENABLED_WITHOUT_UI,
            JasperUpNextDisplayType.ENABLED_WITH_UI_WITHOUT_END_SCREEN
        )
    }
}
