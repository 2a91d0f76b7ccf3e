/*
 * Turns overlay control gestures into player engine calls, panel open and close actions, overlay
 * events and user interaction telemetry. Panel buttons toggle: each reads the currently opened
 * panel through a promise, then closes that panel if it is the one shown and otherwise opens it.
 * Opening a panel also pushes an overlay interaction event, but closing one does not. Every event
 * goes into the shared subject, and telemetry goes to the interaction monitor.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.player.JasperKorePlayerEngine
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteractionMonitor
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Duration

import org.reactivestreams.Publisher

/**
 * Because the overlay event sink is a BehaviorSubject, the latest event stays held for any
 * listener that subscribes later.
 */
class JasperControlOverlayActionDelegateImpl(
    private val korePlayerEngine: JasperKorePlayerEngine,
    private val userInteractionMonitor: JasperUserInteractionMonitor,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val overlayActions: JasperOverlayActions,
    private val overlayEventPublisher: BehaviorSubject<JasperPlayerOverlayEvent>
) : JasperControlActionDelegate {

    override fun onClosedCaptionsInteraction() {
        overlayEventPublisher.setValue(JasperPlayerOverlayEvent.CLOSED_CAPTIONS_INTERACTION)
    }

    override fun onOverlayInteraction() {
        overlayEventPublisher.setValue(JasperPlayerOverlayEvent.OVERLAY_INTERACTION)
    }

    override fun onPlayerInteraction() {
        overlayEventPublisher.setValue(JasperPlayerOverlayEvent.PLAYER_INTERACTION)
    }

    override fun onScrub(isScrubbing: Boolean, timestamp: Duration) {
        // Only telemetry is recorded here, and both branches carry the same timestamp. Pausing and
        // resuming the engine happen in onSeekStarted and onSeekFinished.
        userInteractionMonitor.onUserInteraction(if (isScrubbing) UserInteractionFactory.startScrubbing(timestamp) else UserInteractionFactory.endScrubbing(timestamp))
    }

    override fun onSeek(timestampInMilliseconds: Long, completion: (() -> Unit)?) {
        // The caller's completion runs before the ended-state check, so it fires whether or not
        // playback is then restarted.
        korePlayerEngine.seekTo(timestampInMilliseconds) {
            completion?.invoke()
            // Restart playback when the seek leaves the player in the ended state
            Promise.from(korePlayerEngine.playerState).onSuccess { playerState ->
                if (playerState == JasperPlayerState.ENDED) {
                    korePlayerEngine.play()
                }
            }
        }
    }

    override fun onSeekFinished() {
        // Play is called unconditionally, so a player that was paused before the scrub starts
        // playing once the seek finishes.
        korePlayerEngine.play()
    }

    override fun onSeekStarted() {
        // Pauses only when the player is not already paused, which avoids sending a second pause
        // while the user keeps scrubbing.
        korePlayerEngine.pauseIfNotAlreadyPaused()
    }

    override fun onTapAudioTvPanelButton() {
        // The branch depends on the panel value the promise resolves to. For example, if TV_AUDIO
        // is open, the panel is closed, and if any other panel is open, the audio panel is opened.
        Promise.from(currentlyOpenedPanel).onSuccess { openedPanel ->
            if (openedPanel == JasperPanel.TV_AUDIO) {
                overlayActions.closeAudioTvPanel()
                // The audio and closed captions panels log the same CLOSE_LANGUAGE and
                // OPEN_LANGUAGE types, so the telemetry does not tell the two apart.
                userInteractionMonitor.onUserInteraction(JasperUserInteractionType.CLOSE_LANGUAGE.toUserInteraction())
            } else {
                overlayActions.openAudioTvPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteractionType.OPEN_LANGUAGE.toUserInteraction())
                // Runs only on the open branch and emits OVERLAY_INTERACTION into the subject.
                onOverlayInteraction()
            }
        }
    }

    override fun onTapClosedCaptionsTvPanelButton() {
        Promise.from(currentlyOpenedPanel).onSuccess { openedPanel ->
            if (openedPanel == JasperPanel.TV_CLOSED_CAPTIONS) {
                overlayActions.closeClosedCaptionsTvPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteractionType.CLOSE_LANGUAGE.toUserInteraction())
            } else {
                overlayActions.openClosedCaptionsTvPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteractionType.OPEN_LANGUAGE.toUserInteraction())
                onOverlayInteraction()
            }
        }
    }

    override fun onTapInfoButton() {
        Promise.from(currentlyOpenedPanel).onSuccess { openedPanel ->
            if (openedPanel == JasperPanel.INFO) {
                overlayActions.closeInfoPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteractionType.CLOSE_INFO_PANEL.toUserInteraction())
            } else {
                overlayActions.openInfoPanel()
                // Here the overlay event is emitted before the telemetry call, while the other
                // panel buttons log the telemetry first.
                onOverlayInteraction()
                userInteractionMonitor.onUserInteraction(JasperUserInteractionType.OPEN_INFO_PANEL.toUserInteraction())
            }
        }
    }

    override fun onTapPlaybackSpeedTvPanelButton() {
        Promise.from(currentlyOpenedPanel).onSuccess { openedPanel ->
            if (openedPanel == JasperPanel.TV_PLAYBACK_SPEED) {
                overlayActions.closePlaybackSpeedTvPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteractionType.CLOSE_SPEED.toUserInteraction())
            } else {
                overlayActions.openPlaybackSpeedTvPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteractionType.OPEN_SPEED.toUserInteraction())
                onOverlayInteraction()
            }
        }
    }

    override fun onTogglePlayPause(userInteractionType: JasperUserInteractionType) {
        // The caller supplies the interaction type, so the same toggle can be logged differently
        // depending on where it came from.
        korePlayerEngine.togglePlayPause()
        userInteractionMonitor.onUserInteraction(userInteractionType.toUserInteraction())
    }

    override fun resumeToLive() {
        // SEEK_TO_LIVE is logged after the engine request is issued and does not wait for it to
        // finish.
        korePlayerEngine.resumeToLive()
        userInteractionMonitor.onUserInteraction(JasperUserInteractionType.SEEK_TO_LIVE.toUserInteraction())
    }
}
