/*
 * Maps player keys to ViewModelAction publishers for playback, fullscreen, volume, seeking,
 * captions and described video, all through the dependencies provider. Nine actions are fixed
 * single-value publishers. The number-key and left/right arrow actions follow the helper's
 * shouldPreventKeyboardSeeking stream and become ViewModelAction.none while seeking is blocked.
 * State-dependent actions read the current value once with Promise.from, then call a setter and,
 * for play/pause, fullscreen and mute, report a JasperUserInteraction. The three volume keys share
 * toggleMute and the companion constants, working in whole percent from 0 to 100.
 */
package ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.JasperKeyboardShortcutsViewModel
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.JasperKeyboardShortcutsViewModelDependenciesProvider
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.KeyboardShortcutsHelper

import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration
import kotlin.time.DurationUnit

import org.reactivestreams.Publisher

@Instrumented
class KeyboardShortcutsViewModelImpl(
    keyboardShortcutsDependencies: JasperKeyboardShortcutsViewModelDependenciesProvider,
    keyboardShortcutsHelper: KeyboardShortcutsHelper
) : JasperKeyboardShortcutsViewModel {

    private val dependencies = keyboardShortcutsDependencies

    override val cKeyAction: Publisher<ViewModelAction>
    override val dKeyAction: Publisher<ViewModelAction>
    override val downArrowAction: Publisher<ViewModelAction>
    override val enterAction: Publisher<ViewModelAction>
    override val escapeKeyAction: Publisher<ViewModelAction>
    override val fKeyAction: Publisher<ViewModelAction>
    override val leftArrowAction: Publisher<ViewModelAction>
    override val mKeyAction: Publisher<ViewModelAction>
    override val numKeyAction: Publisher<ViewModelAction>
    override val rightArrowAction: Publisher<ViewModelAction>
    override val spacebarAction: Publisher<ViewModelAction>
    override val upArrowAction: Publisher<ViewModelAction>

    init {
        // One instance backs both spacebar and Enter, so the two keys behave identically; the
        // toggle is issued before the interaction to report is resolved.
        val playPauseAction: Publisher<ViewModelAction> = ViewModelAction {
            dependencies.togglePlayPause()
            // Report the appropriate interaction based on the user's intent
            Promise.from(dependencies.nextUserInteractionOnTogglePlayPause).onSuccess {
                dependencies.onUserInteraction(it)
            }
        }.just()
        spacebarAction = playPauseAction
        enterAction = playPauseAction // Map Enter to spacebar behavior

        fKeyAction = ViewModelAction {
            // Only trigger fullscreen actions when the fullscreen feature is enabled in the app.
            if (dependencies.isFullscreenEnabled.not()) return@ViewModelAction

            // isFullscreen is read before toggling, so the reported interaction names the state
            // being left: true reports ExitFullscreen, false reports EnterFullscreen.
            Promise.from(dependencies.isFullscreen).onSuccess { isFullScreen ->
                dependencies.toggleFullscreen()
                val interaction = if (isFullScreen) {
                    JasperUserInteraction.ExitFullscreen
                } else {
                    JasperUserInteraction.EnterFullscreen
                }
                dependencies.onUserInteraction(interaction)
            }
        }.just()

        // The action value is expected to be the pressed digit as an Int; any other type makes the
        // cast throw. A null duration value skips the seek entirely.
        numKeyAction = keyboardShortcutsHelper.shouldPreventKeyboardSeeking.map { shouldPreventKeyboardSeeking ->
            if (shouldPreventKeyboardSeeking) {
                ViewModelAction.none
            } else {
                ViewModelAction { value ->
                    Promise.from(dependencies.mediaDuration).onSuccess { totalDuration ->
                        totalDuration.value?.let { seekToPercent(value as Int, it) }
                    }
                }
            }
        }

        escapeKeyAction = ViewModelAction { dependencies.closeOpenedPanel() }.just()

        mKeyAction = ViewModelAction {
            // Volume and mute state are combined so both values come from the same snapshot before
            // toggling.
            Promise.from(dependencies.volume.safeCombine(dependencies.isMuted)).onSuccess { (volume, isMuted) ->
                toggleMute(volume.toInt(), isMuted)
            }
        }.just()

        upArrowAction = ViewModelAction {
            Promise.from(dependencies.volume.safeCombine(dependencies.isMuted)).onSuccess { (volume, isMuted) ->
                increaseVolume(volume.toInt(), isMuted)
            }
        }.just()

        downArrowAction = ViewModelAction {
            Promise.from(dependencies.volume.safeCombine(dependencies.isMuted)).onSuccess { (volume, isMuted) ->
                decreaseVolume(volume.toInt(), isMuted)
            }
        }.just()

        // Because this publisher is mapped rather than fixed, a change in the prevention flag
        // replaces the action with a new one or with none.
        rightArrowAction = keyboardShortcutsHelper.shouldPreventKeyboardSeeking.map { shouldPreventKeyboardSeeking ->
            if (shouldPreventKeyboardSeeking) {
                ViewModelAction.none
            } else {
                ViewModelAction {
                    dependencies.skipForward()
                }
            }
        }

        leftArrowAction = keyboardShortcutsHelper.shouldPreventKeyboardSeeking.map { shouldPreventKeyboardSeeking ->
            if (shouldPreventKeyboardSeeking) {
                ViewModelAction.none
            } else {
                ViewModelAction {
                    dependencies.skipBackward()
                }
            }
        }

        cKeyAction = ViewModelAction {
            Promise.from(dependencies.isClosedCaptionsActive).onSuccess { isClosedCaptionsActive ->
                dependencies.setClosedCaptionsActive(!isClosedCaptionsActive)
            }
        }.just()

        dKeyAction = ViewModelAction {
            Promise.from(dependencies.isDescribedVideoActive).onSuccess { isDescribedVideoActive ->
                dependencies.setDescribedVideoActive(!isDescribedVideoActive)
            }
        }.just()
    }

    /**
     * Example: muted at volume 0 sets volume to 10, unmutes and reports Unmute; muted at 40 keeps
     * 40 and only unmutes.
     */
    private fun toggleMute(volume: Int, isMuted: Boolean) {
        // When unmuting with zero volume, restore default volume (10%)
        if (isMuted && volume == MUTED_VOLUME) {
            dependencies.setVolume(UNMUTED_DEFAULT_VOLUME)
        }

        // Toggle mute state
        dependencies.setMute(!isMuted)

        // Report the appropriate interaction based on the new mute state
        val newMutedState = !isMuted
        if (newMutedState) {
            dependencies.onUserInteraction(JasperUserInteraction.Mute)
        } else {
            dependencies.onUserInteraction(JasperUserInteraction.Unmute)
        }
    }

    /**
     * Example: unmuted at 95 gives 100 because of the cap; muted at 40 unmutes and then goes to
     * 50. Muted at 0 ends at 10 and unmuted, because toggleMute restores the default while the
     * early return still sees the old 0.
     */
    private fun increaseVolume(volume: Int, isMuted: Boolean) {
        // When muted, unmute first
        if (isMuted) {
            toggleMute(volume, isMuted)
        }

        // Increase the volume (maximum cap)
        // If the user is at 0% volume, pressing Up Arrow should not change from 0%.
        if (volume == MUTED_VOLUME) {
            return
        }

        val newVolume = minOf(volume + VOLUME_STEP, MAX_VOLUME)
        dependencies.setVolume(newVolume)
    }

    /**
     * Example: muted at 30 unmutes and then sets 20; unmuted at 10 drops to 0 and is then muted.
     */
    private fun decreaseVolume(volume: Int, isMuted: Boolean) {
        if (isMuted) {
            toggleMute(volume, isMuted)
        }

        // Decrease the volume (minimum 0%)
        val newVolume = maxOf(volume - VOLUME_STEP, MINIMUM_VOLUME)
        dependencies.setVolume(newVolume)

        // If volume reaches 0, mute the player
        if (newVolume == MUTED_VOLUME) {
            dependencies.setMute(true)
        }
    }

    /**
     * The pressed digit picks a tenth of the duration: digit 5 on a 600000 ms duration gives 5 *
     * 600000 / 10 = 300000 ms. Digit 0 seeks to the start.
     */
    private fun seekToPercent(percent: Int, totalDuration: Duration) {
        val seekDuration = percent * totalDuration.toDouble(DurationUnit.MILLISECONDS) / 10
        // The fractional milliseconds are truncated by toLong, and the completion callback is
        // ignored.
        dependencies.seekTo(seekDuration.toLong()) { /* no op */ }
    }

    /**
     * All volume values are whole percentages; MUTED_VOLUME and MINIMUM_VOLUME share 0 but are
     * compared in different roles.
     */
    companion object {
        private const val MINIMUM_VOLUME = 0
        private const val MAX_VOLUME = 100
        private const val VOLUME_STEP = 10
        private const val UNMUTED_DEFAULT_VOLUME = 10
        private const val MUTED_VOLUME = 0
    }
}
