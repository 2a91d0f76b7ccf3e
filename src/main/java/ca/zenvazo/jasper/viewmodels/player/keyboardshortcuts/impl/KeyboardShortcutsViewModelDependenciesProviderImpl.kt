/*
 * Adapts a player engine and a user interaction monitor to the keyboard-shortcut dependencies
 * interface. State properties return the engine's own publishers unchanged, and commands are bound
 * method references, so every call goes straight to the engine. Only closeOpenedPanel comes from
 * the caller, because the engine does not supply it.
 */
package ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.impl

import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.JasperKeyboardShortcutsViewModelDependenciesProvider
import org.reactivestreams.Publisher
import kotlin.time.Duration

public class KeyboardShortcutsViewModelDependenciesProviderImpl(
    player: KorePlayerEngine,
    userInteractionMonitor: UserInteractionMonitor,
    override val closeOpenedPanel: () -> Unit
) : JasperKeyboardShortcutsViewModelDependenciesProvider {
    override val isMuted: Publisher<Boolean> = player.isMuted
    /**
     * Closed captions are backed by the engine's text-track state, and the setter below targets
     * the same track.
     */
    override val isClosedCaptionsActive: Publisher<Boolean> = player.textTrackActive
    override val isDescribedVideoActive: Publisher<Boolean> = player.isDescribedVideoActive
    override val mediaDuration: Publisher<JasperOptional<Duration>> = player.mediaDuration
    override val volume: Publisher<Int> = player.volume
    override val nextUserInteractionOnTogglePlayPause: Publisher<JasperUserInteraction> = player.nextUserInteractionOnTogglePlayPause
    override val isFullscreen: Publisher<Boolean> = player.isFullscreen

    /**
     * Bound references capture the monitor and player at construction, so a provider always acts
     * on those same instances.
     */
    override val onUserInteraction = userInteractionMonitor::onUserInteraction
    override val setMute = player::setMute
    /**
     * The explicit function type fixes which seekTo signature the reference binds to.
     */
    override val seekTo: (Long, () -> Unit) -> Unit = player::seekTo
    override val setVolume = player::setVolume
    override val setClosedCaptionsActive = player::setTextTrackActive
    override val setDescribedVideoActive = player::setDescribedVideoActive
    override val skipForward = player::skipForward
    override val skipBackward = player::skipBackward
    override val togglePlayPause = player::togglePlayPause
    /**
     * Evaluated once from the player configuration when the provider is created, so later
     * configuration changes are not reflected here.
     */
    override val isFullscreenEnabled: Boolean = player.configuration.playerConfiguration.isFullscreenEnabled()
    override val toggleFullscreen = player::toggleFullscreen
}
