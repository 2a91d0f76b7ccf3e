/*
 * Describes the player state and commands a keyboard-shortcut view model works from. State such as
 * mute, volume, captions, described video, duration and fullscreen arrives as publishers. Commands
 * are plain function values, so a caller reads current state from a publisher and then invokes the
 * matching setter.
 */
package ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.JasperOptional
import org.reactivestreams.Publisher
import kotlin.time.Duration

@JasperInternalAPI
public interface JasperKeyboardShortcutsViewModelDependenciesProvider {
    public val isMuted: Publisher<Boolean>
    public val setMute: (Boolean) -> Unit
    public val skipForward: () -> Unit
    public val skipBackward: () -> Unit
    public val isClosedCaptionsActive: Publisher<Boolean>
    public val isDescribedVideoActive: Publisher<Boolean>
    public val setClosedCaptionsActive: (Boolean) -> Unit
    public val setDescribedVideoActive: (Boolean) -> Unit
    public val volume: Publisher<Int>
    public val setVolume: (Int) -> Unit
    public val togglePlayPause: () -> Unit
    /**
     * Holds the user interaction to report when play/pause is toggled, which can be forwarded
     * through onUserInteraction.
     */
    public val nextUserInteractionOnTogglePlayPause: Publisher<JasperUserInteraction>
    public val onUserInteraction: (JasperUserInteraction) -> Unit
    /**
     * The Long is the seek target, and the second function is a callback passed along with the
     * seek request.
     */
    public val seekTo: (Long, () -> Unit) -> Unit
    public val mediaDuration: Publisher<JasperOptional<Duration>>
    public val isFullscreen: Publisher<Boolean>
    /**
     * This is a fixed Boolean rather than a publisher, so its value cannot change after the
     * provider exists.
     */
    public val isFullscreenEnabled: Boolean
    public val closeOpenedPanel: () -> Unit
    public val toggleFullscreen: () -> Unit
}
