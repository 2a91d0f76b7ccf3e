/*
 * Maps player keyboard keys to playback, volume, fullscreen, caption, described-video, panel and
 * seek commands on the injected dependencies provider. Each action is a ViewModelAction wrapped by
 * just. Actions that depend on current state read it once through Promise.from, then act in the
 * success callback. The volume keys share the toggleMute, increaseVolume and decreaseVolume
 * helpers, which keep mute and volume consistent.
 */
package ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.impl

import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.JasperKeyboardShortcutsViewModel
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.JasperKeyboardShortcutsViewModelDependenciesProvider
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration
import kotlin.time.DurationUnit

class JasperKeyboardShortcutsViewModelImpl(keyboardShortcutsDependencies: JasperKeyboardShortcutsViewModelDependenciesProvider) : JasperKeyboardShortcutsViewModel {

    /**-----------------------------------------------------------------
     * Internal
     * -----------------------------------------------------------------*/
    private val dependencies: JasperKeyboardShortcutsViewModelDependenciesProvider = keyboardShortcutsDependencies

    /**-----------------------------------------------------------------
     * JasperKeyboardShortcutsViewModel
     * -----------------------------------------------------------------*/
    override val spacebarAction = just(ViewModelAction {
        dependencies.togglePlayPause()
    })
    override val enterAction = just(ViewModelAction {
        dependencies.togglePlayPause()
    })
    override val fKeyAction = just(ViewModelAction {
        if (dependencies.isFullscreenEnabled) {
            Promise.from(dependencies.isFullscreen).onSuccess {
                dependencies.toggleFullscreen()
                // The telemetry type is chosen from the fullscreen state read before the toggle,
                // so a true value logs EXIT_FULLSCREEN.
                dependencies.onUserInteraction((if (it) JasperUserInteractionType.EXIT_FULLSCREEN else JasperUserInteractionType.ENTER_FULLSCREEN).toUserInteraction())
            }
        }
    })
    override val mKeyAction = just(ViewModelAction {
        Promise.from(dependencies.volume.safeCombine(dependencies.isMuted)).onSuccess {
            toggleMute(it.first, it.second)
        }
    })
    override val upArrowAction = just(ViewModelAction {
        Promise.from(dependencies.volume.safeCombine(dependencies.isMuted)).onSuccess {
            increaseVolume(it.first, it.second)
        }
    })
    override val downArrowAction = just(ViewModelAction {
        Promise.from(dependencies.volume.safeCombine(dependencies.isMuted)).onSuccess {
            decreaseVolume(it.first, it.second)
        }
    })
    override val rightArrowAction = just(ViewModelAction {
        dependencies.skipForward()
    })
    override val leftArrowAction = just(ViewModelAction {
        dependencies.skipBackward()
    })
    override val cKeyAction = just(ViewModelAction {
        Promise.from(dependencies.isClosedCaptionsActive).onSuccess {
            dependencies.setClosedCaptionsActive(!it)
        }
    })
    override val dKeyAction = just(ViewModelAction {
        Promise.from(dependencies.isDescribedVideoActive).onSuccess {
            dependencies.setDescribedVideoActive(!it)
        }
    })
    override val escapeKeyAction = just(ViewModelAction {
        dependencies.closeOpenedPanel()
    })
    /**
     * The action argument is cast to Int, so a non-Int argument throws. A null media duration
     * skips the seek.
     */
    override val numKeyAction = just(ViewModelAction { position ->
        Promise.from(dependencies.mediaDuration).onSuccess { totalDuration ->
            if (totalDuration.value != null) {
                seekToPosition(position as Int, totalDuration.value as Duration)
            }
        }
    })

    /**-----------------------------------------------------------------
     * Private
     * -----------------------------------------------------------------*/
    private fun toggleMute(volume: Int, isMuted: Boolean) {
        // Unmuting at volume 0 first sets volume 10, so unmuting is audible.
        if (isMuted && volume == 0) {
            dependencies.setVolume(10)
        }
        dependencies.setMute(!isMuted)
        // Like fullscreen, telemetry reflects the state before the toggle: a muted player logs
        // UNMUTE.
        dependencies.onUserInteraction((if (isMuted) JasperUserInteractionType.UNMUTE else JasperUserInteractionType.MUTE).toUserInteraction())
    }

    private fun increaseVolume(volume: Int, isMuted: Boolean) {
        if (isMuted) {
            toggleMute(volume, isMuted)
        }
        // The volume argument is the value read before any toggleMute call. When muted at 0,
        // toggleMute has already set 10, and returning here leaves it at 10.
        if (volume == 0) { // A zero volume is left unchanged here
            return
        }
        // Steps up by 10, capped at 100, so 95 becomes 100.
        val newVolume = min(volume + 10, 100)
        dependencies.setVolume(newVolume)
    }

    private fun decreaseVolume(volume: Int, isMuted: Boolean) {
        if (isMuted) {
            // Unmutes before lowering. If muted at 0, this sets volume 10, then the lines below
            // set 0 and mute again.
            toggleMute(volume, isMuted)
        }
        // Steps down by 10, floored at 0, so 5 becomes 0, which then also mutes.
        val newVolume = max(volume - 10, 0)
        dependencies.setVolume(newVolume)
        if (newVolume == 0) {
            dependencies.setMute(true)
        }
    }

    // Seeks to position tenths of the total duration
    private fun seekToPosition(position: Int, totalDuration: Duration) {
        // Example: a 2-hour duration is 7,200,000 ms. Key 3 gives 7,200,000 × 3 / 10 = 2,160,000
        // ms. Fractions are truncated by toLong.
        val millisecondsPosition = (totalDuration.toDouble(DurationUnit.MILLISECONDS) * position) / 10
        dependencies.seekTo(millisecondsPosition.toLong(), NO_OP)
    }

    /**
     * Completion callback passed to seekTo that ignores completion.
     */
    private object NO_OP: () -> Unit {
        override fun invoke() {
            // Not handled
        }
    }

    companion object
}
