/*
 * Turns player overlay and TV control actions into calls on the player engine, the stored user
 * settings, overlay panel actions, the cast use case and the interaction monitor. The class keeps
 * no state of its own. Many handlers first need a current value from a stream, such as the open
 * panel, the player state or the track lists. They build a Promise from that Publisher, tied to
 * the shared cancellableManager, and act in onSuccess, so their effect waits for the stream and
 * can be cancelled. Panel taps share one toggle shape: close and report when that panel is open,
 * otherwise open it, report it and signal an overlay interaction. Seeking expects onSeekStarted,
 * then onSeek, then onSeekFinished.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.base.JasperFocusDelegate
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.language.filterDescribedVideo
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.language.textTracks

import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration

import org.reactivestreams.Publisher

/**
 * Every Promise started here is registered with cancellableManager, so cancelling it drops any
 * handler still waiting on a stream value.
 */
@Instrumented
class ControlActionDelegateImpl(
    private val playerEngine: KorePlayerEngine,
    private val userInteractionMonitor: UserInteractionMonitor,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val overlayActions: JasperOverlayActions,
    private val focusDelegate: JasperFocusDelegate,
    private val overlayEventPublisher: BehaviorSubject<JasperPlayerOverlayEvent>,
    private val shouldPlayWhenResuming: Publisher<Boolean>,
    private val cancellableManager: CancellableManager
) : JasperControlActionDelegate {
    /**
     * Reports a Player interaction and sets PLAYER_INTERACTION as the latest value of the overlay
     * event subject; many tap handlers call this first.
     */
    override fun onPlayerInteraction() {
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.Player)
        overlayEventPublisher.value = JasperPlayerOverlayEvent.PLAYER_INTERACTION
    }

    /**
     * Called by panel handlers only on their opening branch, never when a panel closes.
     */
    override fun onOverlayInteraction() {
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.Overlay)
        overlayEventPublisher.value = JasperPlayerOverlayEvent.OVERLAY_INTERACTION
    }

    /**
     * Only emits the closed-captions event; nothing is reported to the interaction monitor.
     */
    override fun onTextTrackInteraction() {
        overlayEventPublisher.value = JasperPlayerOverlayEvent.CLOSED_CAPTIONS_INTERACTION
    }

    /**
     * Scrub start and end only report telemetry with their timestamps; the position itself changes
     * through onSeek.
     */
    override fun onScrubStarted(timestamp: Duration) {
        userInteractionMonitor.onUserInteraction(
            UserInteractionFactory.startScrubbing(timestamp)
        )
    }

    override fun onScrubFinished(timestamp: Duration) {
        userInteractionMonitor.onUserInteraction(
            UserInteractionFactory.endScrubbing(timestamp)
        )
    }

    /**
     * Playback is paused for the whole seek gesture; onSeekFinished decides whether it resumes.
     */
    override fun onSeekStarted() {
        playerEngine.pause()
    }

    /**
     * Inside the seek callback the caller's completion runs first, then the player state is read
     * once, so a seek made after the content has ENDED restarts playback rather than leaving it
     * ended.
     */
    override fun onSeek(timestampInMilliseconds: Long, completion: (() -> Unit)?) {
        playerEngine.seekTo(timestampInMilliseconds = timestampInMilliseconds) {
            completion?.invoke()
            Promise
                .from(playerEngine.playerState, cancellableManager)
                .onSuccess { playerState ->
                    if (playerState == JasperPlayerState.ENDED) {
                        playerEngine.play()
                    }
                }
        }
    }

    /**
     * Resumes only when shouldPlayWhenResuming yields true; on false the player stays paused from
     * onSeekStarted.
     */
    override fun onSeekFinished() {
        Promise
            .from(shouldPlayWhenResuming, cancellableManager)
            .onSuccess { shouldPlayWhenResuming ->
                if (shouldPlayWhenResuming) {
                    playerEngine.play()
                }
            }
    }

    /**
     * Applies mute to the engine, stores it in the user settings, then reports it, in that order.
     */
    override fun onSetMute(isMuted: Boolean) {
        playerEngine.setMute(isMuted)
        userSettingsUseCase.muted = isMuted
        userInteractionMonitor.onUserInteraction(
            UserInteractionFactory.onMute(isMuted)
        )
    }

    /**
     * The value goes unchanged to the engine, the settings and telemetry; no range check is done
     * here.
     */
    override fun onSetVolume(value: Int) {
        playerEngine.setVolume(value)
        userSettingsUseCase.volume = value
        userInteractionMonitor.onUserInteraction(
            UserInteractionFactory.volumeChange(value)
        )
    }

    /**
     * Telemetry is reported before the setting is stored and before the engine switches level.
     */
    override fun onSetQualityLevel(qualityLevel: JasperQualityLevel) {
        userInteractionMonitor.onUserInteraction(
            UserInteractionFactory.changeQualityLevel(qualityLevel)
        )
        // A level without a specific quality is stored as automatic
        userSettingsUseCase.qualityLevel = qualityLevel.quality?.name ?: "AUTO"
        // The engine receives the full level object, while the settings keep only the quality name
        // or "AUTO".
        playerEngine.setQualityLevel(qualityLevel)
    }

    /**
     * Signals a player interaction before skipping so the overlay event precedes the jump.
     */
    override fun onTapSkipForwardButton() {
        onPlayerInteraction()
        playerEngine.skipForward()
    }

    override fun onTapSkipBackwardButton() {
        onPlayerInteraction()
        playerEngine.skipBackward()
    }

    /**
     * The monitor gets two reports: Player from onPlayerInteraction and then the caller's own
     * interaction after the toggle.
     */
    override fun onTogglePlayPause(userInteraction: JasperUserInteraction) {
        onPlayerInteraction()
        playerEngine.togglePlayPause()
        userInteractionMonitor.onUserInteraction(userInteraction)
    }

    /**
     * The flag passed to telemetry is the isFullscreen value read before toggleFullscreen runs.
     */
    override fun onToggleFullscreen() {
        Promise.from(playerEngine.isFullscreen, cancellableManager).onSuccess { enableFullscreen ->
            playerEngine.toggleFullscreen()

            userInteractionMonitor.onUserInteraction(
                UserInteractionFactory.onFullScreen(enableFullscreen)
            )
        }
    }

    /**
     * Each of these four tap handlers reads the open panel once and hands it to the matching
     * toggle helper.
     */
    override fun onTapInfoButton() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess {
            toggleInfoPanel(it)
        }
    }

    override fun onTapLanguageButton() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess {
            toggleLanguagePanel(it)
        }
    }

    override fun onTapSettingsButton() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess {
            toggleSettingsPanel(it)
        }
    }

    override fun onTapShareButton() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess {
            toggleSharePanel(it)
        }
    }

    /**
     * Reads whether captions are on together with the text track list, then sets everything to the
     * opposite state.
     */
    override fun onTapTextTrackButton() {
        onPlayerInteraction()
        Promise.from(
            safeCombine(
                playerEngine.textTrackActive,
                playerEngine.playerTracks.textTracks()
            ),
            cancellableManager
        ).onSuccess { (isTextTrackActive, textTracks) ->
            if (isTextTrackActive) {
                // Turning captions off stores the language of the "none" text track.
                userSettingsUseCase.textLanguage = JasperPlayerTrack.Text.none.language
            } else {
                // Turning captions on stores the first text track's language; with an empty list
                // the stored language stays as it was, but captions are still marked active and
                // enabled on the engine.
                val selectedLanguage = textTracks.firstOrNull()
                selectedLanguage?.let {
                    userSettingsUseCase.textLanguage = it.language
                }
            }
            userSettingsUseCase.closedCaptionsActive = isTextTrackActive.not()

            playerEngine.setTextTrackActive(isTextTrackActive.not())
        }
    }

    /**
     * Reports both a Player interaction and the AirplayMenu interaction before AirPlay starts.
     */
    override fun onTapAirplayButton() {
        onPlayerInteraction()
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.AirplayMenu)
        playerEngine.startAirPlay()
    }

    /**
     * Reports CloseLanguage or OpenLanguage, and only the opening branch also emits an overlay
     * interaction.
     */
    private fun toggleLanguagePanel(currentPanel: JasperPanel) {
        if (currentPanel == JasperPanel.LANGUAGE) {
            overlayActions.closeLanguagePanel()
            userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseLanguage)
        } else {
            overlayActions.openLanguagePanel()
            userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenLanguage)
            onOverlayInteraction()
        }
    }

    private fun toggleSettingsPanel(currentPanel: JasperPanel) {
        if (currentPanel == JasperPanel.SETTINGS) {
            overlayActions.closeSettingsPanel()
            userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseSettings)
        } else {
            overlayActions.openSettingsPanel()
            userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenSettings)
            onOverlayInteraction()
        }
    }

    /**
     * Checks for the SETTINGS panel rather than a share panel, so tapping share while settings is
     * open closes it on any tab; otherwise settings opens on the SHARE tab.
     */
    private fun toggleSharePanel(currentPanel: JasperPanel) {
        if (currentPanel == JasperPanel.SETTINGS) {
            overlayActions.closeSettingsPanel()
            userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseSettings)
        } else {
            overlayActions.openSettingsPanel(JasperSettingsTab.SHARE)
            userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenSettings)
            onOverlayInteraction()
        }
    }

    /**
     * Unlike the other toggles, the overlay interaction is emitted before OpenInfoPanel is
     * reported.
     */
    private fun toggleInfoPanel(currentPanel: JasperPanel) {
        if (currentPanel == JasperPanel.INFO) {
            overlayActions.closeInfoPanel()
            userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseInfoPanel)
        } else {
            overlayActions.openInfoPanel()
            onOverlayInteraction()
            userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenInfoPanel)
        }
    }

    /**
     * After jumping to live, TV focus is forced to the play/pause control.
     */
    override fun resumeToLive() {
        playerEngine.seekToLive()
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.SeekToLive)
        focusDelegate.forceFocusUpdate(JasperTvControl.PLAY_PAUSE)
    }

    override fun onTapAdBreakSkipButton() {
        playerEngine.skipAdBreak()
    }

    /**
     * Three cases: while casting the session ends; when connected but not casting this player
     * becomes active; otherwise the receiver selector is shown and this player becomes active only
     * if it succeeds, with failures logged.
     */
    override fun onTapCastButton(currentlyCasting: Boolean, castConnectionState: JasperCastState) {
        if (currentlyCasting) {
            castRemoteUseCase.endSession()
        } else {
            when (castConnectionState) {
                JasperCastState.CONNECTED -> castRemoteUseCase.setActivePlayerId(playerEngine.playerId)
                else -> {
                    castRemoteUseCase.showCastReceiverSelector().onSuccess {
                        castRemoteUseCase.setActivePlayerId(playerEngine.playerId)
                    }.onError { exception ->
                        JasperLogger.getInstance().e(
                            "ControlActionDelegateImpl",
                            "Unable to request cast session " + exception.message
                        )
                    }
                }
            }
        }
        // CastMenu is reported in every case and right away, without waiting for the receiver
        // selector.
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.CastMenu)
    }

    /**
     * Reports Back before the engine navigates away.
     */
    override fun onTapBackButton() {
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.Back)
        playerEngine.navigateBack()
    }

    override fun onTapMultiplexButton() {
        playerEngine.openMultiplex()
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenMultiplex)
    }

    /**
     * With SSAI enabled, the speed is applied only if the player state, read once, shows no ad
     * playing; without SSAI it is applied directly.
     */
    override fun onSetPlaybackSpeed(value: Float, overrideCurrent: Boolean) {
        if (playerEngine.configuration.advertisingConfiguration?.videoAd?.ssai.isEnabled()) {
            Promise.from(playerEngine.playerState, cancellableManager).onSuccess {
                if (it.isPlayingAd().not()) {
                    playerEngine.setPlaybackSpeed(value, overrideCurrent)
                }
            }
        } else {
            playerEngine.setPlaybackSpeed(value, overrideCurrent)
        }
        // The speed is stored and reported even when it was skipped because an ad was playing.
        userSettingsUseCase.playbackSpeed = value
        userInteractionMonitor.onUserInteraction(
            UserInteractionFactory.changeSpeedLevel(value)
        )
    }

    override fun onTapPlaybackSpeedTvPanelButton() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { panel ->
            if (panel == JasperPanel.TV_PLAYBACK_SPEED) {
                overlayActions.closePlaybackSpeedTvPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseSpeed)
            } else {
                overlayActions.openPlaybackSpeedTvPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenSpeed)
                onOverlayInteraction()
            }
        }
    }

    /**
     * Replays the last content ID with a RESTART context.
     */
    override fun onTapRestartButton() {
        playerEngine.updateCurrentPlaybackRequestWithLastContentId(
            JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.RESTART)
        )
        // Telemetry waits for the first content metadata in its Data state so the restart can
        // carry the content ID.
        Promise.from(playerEngine.contentMetadata.filterIsData(), cancellableManager)
            .onSuccess { contentMetadata ->
                userInteractionMonitor.onUserInteraction(
                    UserInteractionFactory.restart(
                        contentMetadata.value.contentId
                    )
                )
            }
    }

    /**
     * Same toggle shape for the content switcher panel.
     */
    override fun onTapContentSwitcherButton() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { panel ->
            if (panel == JasperPanel.CONTENT_SWITCHER) {
                overlayActions.closeContentSwitcherPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseContentSwitcher)
            } else {
                overlayActions.openContentSwitcherPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenContentSwitcher)
                onOverlayInteraction()
            }
        }
    }

    /**
     * When isEnabled reports picture-in-picture off in the player configuration, the tap is
     * ignored.
     */
    override fun onTogglePictureInPicture() {
        val enableFeature = playerEngine.configuration.playerConfiguration?.pictureInPicture.isEnabled()
        if (enableFeature.not()) {
            return
        }
        // Reads the current picture-in-picture state once and flips it; starting only happens if
        // the engine finds it available.
        Promise.from(playerEngine.isPictureInPictureActive, cancellableManager).onSuccess {
            if (it) {
                playerEngine.stopPictureInPicture()
            } else {
                playerEngine.startPictureInPictureIfAvailable()
            }
        }
    }

    /**
     * The TV audio panel reports the same CloseLanguage and OpenLanguage interactions as the
     * language panel.
     */
    override fun onTapAudioTvPanelButton() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { panel ->
            if (panel == JasperPanel.TV_AUDIO) {
                overlayActions.closeAudioTvPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseLanguage)
            } else {
                overlayActions.openAudioTvPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenLanguage)
                onOverlayInteraction()
            }
        }
    }

    /**
     * Reports first, then pauses, leaves floating mode and navigates back.
     */
    override fun onTapCloseFloatPlayerButton() {
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseFloatPlayer)
        playerEngine.pause()
        playerEngine.setIsFloating(false)
        playerEngine.navigateBack()
    }

    /**
     * The TV captions panel also reports Language interactions.
     */
    override fun onTapTextTrackTvPanelButton() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { panel ->
            if (panel == JasperPanel.TV_TEXT_TRACK) {
                overlayActions.closeClosedCaptionsTvPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseLanguage)
            } else {
                overlayActions.openClosedCaptionsTvPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenLanguage)
                onOverlayInteraction()
            }
        }
    }

    /**
     * Flips described video using the current flag and the audio track list read together once.
     */
    override fun onTapDescribedVideoButton() {
        onPlayerInteraction()
        val audioTracks = playerEngine.playerTracks.audioTracks()
        Promise.from(
            safeCombine(playerEngine.isDescribedVideoActive, audioTracks),
            cancellableManager
        ).onSuccess {
            val (isDescribedVideoActive, selectedAudioTrack) = it
            val enableDescribedVideo = isDescribedVideoActive.not()
            // Keeps only tracks that match the new described-video state and takes the first; if
            // none matches, the stored audio language is left as it was while the flag is still
            // stored and applied.
            val selectedLanguage = selectedAudioTrack.filterDescribedVideo(enableDescribedVideo)
                .firstOrNull()
            selectedLanguage?.let {
                userSettingsUseCase.audioLanguage = selectedLanguage.language
            }
            userSettingsUseCase.describedVideoActive = enableDescribedVideo
            playerEngine.setDescribedVideoActive(enableDescribedVideo)
        }
    }

    /**
     * Waits for up-next metadata whose optional value is present, then requests that content with
     * an UP_NEXT context.
     */
    override fun onTapNextContentButton(upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>) {
        Promise.from(
            upNextMetadata.filterNotNull { it.value },
            cancellableManager
        ).onSuccess { upNextMetadata ->
            playerEngine.setPlaybackRequestWithContentId(
                upNextMetadata.contentId,
                JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.UP_NEXT)
            )
        }
    }

    override fun onTapNextEpisodeButton(
        upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
        upNextRequiresSignIn: Publisher<Boolean>,
        handleNavigationToSignInForUpNext: (JasperUpNextContext) -> Unit,
        currentTimestamp: Publisher<Duration>
    ) {
        // The Promise needs a combined value from content metadata in its Data state, up-next
        // metadata that is present, the sign-in flag and the timestamp.
        Promise.from(
            safeCombine(
                playerEngine.contentMetadata.filterIsData(),
                upNextMetadata.filterNotNull {
                    it.value
                },
                upNextRequiresSignIn,
                currentTimestamp
            ),
            cancellableManager
        ).onSuccess { (contentDataState, upNextMetadata, isSignInRequiredForUpnext, currentTimestamp) ->
            if (isSignInRequiredForUpnext) {
                // When sign-in is required, only the navigation callback runs: no playback request
                // and no nextEpisode telemetry.
                handleNavigationToSignInForUpNext(
                    JasperUpNextContext(
                        currentContentId = contentDataState.value.contentId,
                        upNextContentId = upNextMetadata.contentId,
                        currentTimestampInMs = currentTimestamp.inWholeMilliseconds.toInt()
                    )
                )
            } else {
                // Without sign-in, the next episode is requested with a NEXT_EPISODE context and
                // then reported with both content IDs.
                playerEngine.setPlaybackRequestWithContentId(
                    upNextMetadata.contentId,
                    JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.NEXT_EPISODE)
                )

                userInteractionMonitor.onUserInteraction(
                    UserInteractionFactory.nextEpisode(
                        currentContentId = contentDataState.value.contentId,
                        nextContentId = upNextMetadata.contentId
                    )
                )
            }
        }
    }
}
