/*
 * Carries out the minimized player overlay's user actions by forwarding them either to the player
 * engine or to the overlay context's player, and reports several of them to a user interaction
 * monitor. navigateBack, onPause and onPlay are not overridden, so they keep the interface's empty
 * defaults.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer

import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class MinimizedPlayerOverlayActionDelegateImpl(
    private val player: KorePlayerEngine,
    private val context: MinimizedPlayerOverlayContext,
    private val userInteractionMonitor: UserInteractionMonitor,
    private val cancellableManager: CancellableManager
) : MinimizedPlayerOverlayActionDelegate {

    override fun handleNavigationToSubscription(id: String) {
        context.player.handleNavigationToSubscription(id)
    }

    /**
     * Starts the given content by replacing the context's current playback request, tagging the
     * new session with where the request came from; nothing is reported to the monitor here.
     */
    override fun onPlayAction(contentId: String, comingFrom: JasperPlaybackSessionContextComingFrom) {
        context.updateCurrentPlaybackRequestWithContentId(
            contentId,
            JasperPlaybackSessionContext(comingFrom = comingFrom)
        )
    }

    override fun onPlayPause() {
        context.player.togglePlayPause()
    }

    /**
     * Replays the last content id with a RESTART session context, then waits for the first data
     * state of the content metadata and reports a restart with its content id; the promise is
     * bound to cancellableManager, so cancelling it drops the report.
     */
    override fun onRestartAction() {
        context.player.updateCurrentPlaybackRequestWithLastContentId(
            playbackSessionContext = JasperPlaybackSessionContext(
                comingFrom = JasperPlaybackSessionContextComingFrom.RESTART
            )
        )

        Promise.from(context.player.contentMetadata.filterIsData(), cancellableManager)
            .onSuccess { contentMetadata ->
                context.userInteractionMonitor.onUserInteraction(
                    UserInteractionFactory.restart(
                        contentId = contentMetadata.value.contentId
                    )
                )
            }
    }

    /**
     * Mute and volume use the engine and monitor passed to the constructor rather than the
     * context's ones, and apply the change before reporting it.
     */
    override fun onSetMute(isMuted: Boolean) {
        player.setMute(isMuted)
        userInteractionMonitor.onUserInteraction(UserInteractionFactory.onMute(isMuted))
    }

    override fun onSetVolume(value: Int) {
        player.setVolume(value)
        userInteractionMonitor.onUserInteraction(UserInteractionFactory.volumeChange(value))
    }

    /**
     * Waits for the fullscreen state from the context player, then toggles through the engine and
     * reports the state read before the toggle; e.g. when not fullscreen, the player toggles to
     * fullscreen and onFullScreen(false) is reported.
     */
    override fun onToggleFullscreen() {
        Promise.from(context.player.isFullscreen).onSuccess {
            player.toggleFullscreen()
            userInteractionMonitor.onUserInteraction(UserInteractionFactory.onFullScreen(it))
        }
    }
}
