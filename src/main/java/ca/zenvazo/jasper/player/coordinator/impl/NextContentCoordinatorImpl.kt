/*
 * Decides what happens when the player reaches the ENDED state. It switches to the next request in
 * the list, switches to the up next item by content id, or ends the session. Up next data comes
 * from the end-content item stream. The display type and whether a later request exists choose the
 * branch. Each decision reads one snapshot of the combined inputs through a promise, then acts
 * once.
 */
package ca.zenvazo.jasper.player.coordinator.impl

import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.coordinator.NextContentCoordinator
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.sessionInfo
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * The two update callbacks are mutable, so they can be replaced after construction. The
 * session-ended callback defaults to a no-op.
 */
internal class NextContentCoordinatorImpl(
    private val playerState: Publisher<JasperPlayerState>,
    private val playbackRequests: Publisher<List<JasperPlaybackRequest>>,
    private val currentPlaybackSession: Publisher<JasperPlaybackSession>,
    private val upNextDisplayType: Publisher<JasperUpNextDisplayType>,
    endContentItem: Publisher<EndContentItem>,
    private val upNextHasBeenAccepted: Publisher<Boolean>,
    var updateCurrentPlaybackRequest: (JasperPlaybackRequest, JasperPlaybackSessionContext) -> Unit,
    var updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
    val onPlayerPlaybackSessionEnded: () -> Unit = {}
) : NextContentCoordinator {
    // Reduces any end-content item to an optional up next metadata, empty for non-up-next items.
    private val upNextItemOptional = endContentItem.map(::toUpNextOptional)
    // True only when up next metadata is present and not locked; repeats are suppressed.
    private val upNextUnlocked =
        upNextItemOptional.map(::isUpNextUnlocked).distinctUntilChanged()
    // True only when the current request is in the list and is not the last one. With three
    // requests (lastIndex 2), indices 0 and 1 give true, 2 gives false, and -1 (not found) gives
    // false. An empty list gives an empty range and therefore false.
    private val nextRequestAvailable = playbackRequests
        .safeCombine(currentPlaybackSession.sessionInfo().filterIsData())
        .map { (playbackRequests, playbackSessionInfo) ->
            playbackSessionInfo.value.playbackRequest.let { playbackRequests.indexOf(it) }
                .let { it in 0 until playbackRequests.lastIndex }
        }
        .distinctUntilChanged()

    override fun startMonitoring(cancellableManager: CancellableManager) {
        // Reacts to each combination while the state is ENDED. A changed up next item also
        // re-triggers while ended. Promise.from reads the current availability once per trigger.
        playerState
            .safeCombine(upNextDisplayType, upNextItemOptional.distinctUntilChanged())
            .filter { (playerState, _, _) ->
                playerState == JasperPlayerState.ENDED
            }.subscribe(cancellableManager) { (_, upNextDisplayType, _) ->
                Promise.from(nextRequestAvailable, cancellableManager).onSuccess { isAvailable ->
                    if ((isAvailable && upNextDisplayType != JasperUpNextDisplayType.ENABLED_WITH_UI) ||
                        upNextDisplayType in AUTOMATIC_CONTENT_SWITCHING_UP_NEXT_DISPLAY_TYPES
                    ) {
                        // Reached when a later request exists and the UI type is not
                        // ENABLED_WITH_UI, or when the type switches content automatically. For
                        // example, DISABLED with a later request still goes here.
                        monitorUpNext(cancellableManager)
                    } else if (upNextDisplayType == JasperUpNextDisplayType.DISABLED) {
                        // DISABLED reaches this only when no later request exists. ENABLED_WITH_UI
                        // matches neither branch, so nothing happens here.
                        onPlayerPlaybackSessionEnded()
                    }
                }
            }
    }

    private fun monitorUpNext(cancellableManager: CancellableManager) {
        // Takes one snapshot of all inputs, so later changes do not re-run this decision.
        Promise.from(
            playbackRequests.safeCombine(
                currentPlaybackSession.sessionInfo().filterIsData(),
                upNextItemOptional,
                upNextUnlocked,
                upNextHasBeenAccepted
            ),
            cancellableManager
        ).onSuccess { (playbackRequests, playbackSessionInfo, upNextContentItem, isUpNextUnlocked, upNextHasBeenAccepted) ->
            val lastIndex = playbackRequests.lastIndex
            // A result of -1 means the current request is not in the list. That case is then
            // handled like the last item.
            val currentIndex = playbackRequests.indexOf(playbackSessionInfo.value.playbackRequest)

            if (currentIndex == lastIndex || currentIndex < 0) {
                // A locked or absent up next item ends the session instead of switching.
                if (isUpNextUnlocked) {
                    // Once up next has been accepted, no switch is made here, so the content is
                    // not switched a second time.
                    if (!upNextHasBeenAccepted) {
                        // Switches only when the metadata carries a content id; otherwise nothing
                        // happens.
                        upNextContentItem.value?.contentId?.let { contentId ->
                            updateCurrentPlaybackRequestWithContentId(
                                contentId,
                                JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.UP_NEXT)
                            )
                        }
                    }
                } else {
                    onPlayerPlaybackSessionEnded()
                }
            } else {
                // Here currentIndex is below lastIndex, so the next index exists. For example,
                // with three requests and current index 1, request 2 starts.
                playbackRequests.getOrNull(currentIndex + 1)?.let { nextPlaybackRequest ->
                    updateCurrentPlaybackRequest(
                        nextPlaybackRequest,
                        JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.UP_NEXT)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * These display types reach monitorUpNext even when no later request exists.
         */
        internal val AUTOMATIC_CONTENT_SWITCHING_UP_NEXT_DISPLAY_TYPES = listOf(
            JasperUpNextDisplayType.ENABLED_WITHOUT_UI,
            JasperUpNextDisplayType.ENABLED_WITH_UI_WITHOUT_END_SCREEN
        )

        private fun toUpNextOptional(endContentItem: EndContentItem): JasperOptional<JasperUpNextMetadata> =
            if (endContentItem is EndContentItem.UpNextContentItem) {
                JasperOptional(endContentItem.contentItem)
            } else {
                JasperOptional()
            }

        /**
         * Comparing with true turns an absent value into false.
         */
        private fun isUpNextUnlocked(upNextContentItem: JasperOptional<out JasperUpNextMetadata>): Boolean =
            upNextContentItem.value?.let { upNextContentItem -> !upNextContentItem.isLocked } == true
    }
}
