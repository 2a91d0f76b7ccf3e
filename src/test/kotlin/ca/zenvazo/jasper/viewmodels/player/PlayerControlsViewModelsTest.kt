package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.JasperKeyboardShortcutsViewModelDependenciesProvider
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.impl.KeyboardShortcutsHelperImpl
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.impl.KeyboardShortcutsViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.progressbar.impl.JasperProgressBarViewModelImpl
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlin.time.Duration.Companion.minutes
import org.reactivestreams.Publisher
import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerControlsViewModelsTest {
    @Test
    fun progressBarPublishesThePlayedPercentageOfTheDuration() {
        val currentTime = Publishers.behaviorSubject(0L)
        val duration = Publishers.behaviorSubject(0L)
        val seen = mutableListOf<Long>()
        JasperProgressBarViewModelImpl(currentTime, duration).progressPercent
            .subscribe(CancellableManager()) { seen += it }

        duration.value = 90_000L
        currentTime.value = 45_000L
        currentTime.value = 30_000L

        // 0 while the duration is unknown; integer percentages after.
        assertEquals(listOf(0L, 0L, 50L, 33L), seen)
    }

    @Test
    fun keyboardSeekingIsBlockedDuringAnAdATransitionOrAVisibleMinimizedOverlay() {
        val isPlayingAd = Publishers.behaviorSubject(false)
        val inTransition = Publishers.behaviorSubject(false)
        val minimizedOverlayHidden = Publishers.behaviorSubject(true)
        val seen = mutableListOf<Boolean>()
        KeyboardShortcutsHelperImpl(isPlayingAd, inTransition, minimizedOverlayHidden)
            .shouldPreventKeyboardSeeking.subscribe(CancellableManager()) { seen += it }

        isPlayingAd.value = true
        isPlayingAd.value = false
        inTransition.value = true
        inTransition.value = false
        minimizedOverlayHidden.value = false

        assertEquals(listOf(false, true, false, true, false, true), seen)
    }

    /** The player as the keyboard shortcuts see it: records what each key asks of it. */
    private class Player : JasperKeyboardShortcutsViewModelDependenciesProvider {
        val calls = mutableListOf<String>()
        val interactions = mutableListOf<JasperUserInteraction>()
        val volumeSubject = Publishers.behaviorSubject(0)
        val mutedSubject = Publishers.behaviorSubject(true)
        override val isMuted: Publisher<Boolean> = mutedSubject
        override val setMute: (Boolean) -> Unit = { mutedSubject.value = it; calls += "mute $it" }
        override val skipForward: () -> Unit = { calls += "skip forward" }
        override val skipBackward: () -> Unit = { calls += "skip backward" }
        override val isClosedCaptionsActive: Publisher<Boolean> = false.just()
        override val isDescribedVideoActive: Publisher<Boolean> = false.just()
        override val setClosedCaptionsActive: (Boolean) -> Unit = { calls += "captions $it" }
        override val setDescribedVideoActive: (Boolean) -> Unit = { calls += "described video $it" }
        override val volume: Publisher<Int> = volumeSubject
        override val setVolume: (Int) -> Unit = { volumeSubject.value = it; calls += "volume $it" }
        override val togglePlayPause: () -> Unit = { calls += "play/pause" }
        override val nextUserInteractionOnTogglePlayPause: Publisher<JasperUserInteraction> =
            (JasperUserInteraction.ExitFullscreen as JasperUserInteraction).just()
        override val onUserInteraction: (JasperUserInteraction) -> Unit = { interactions += it }
        override val seekTo: (Long, () -> Unit) -> Unit = { position, _ -> calls += "seek $position" }
        override val mediaDuration = JasperOptional(10.minutes).just()
        override val isFullscreen: Publisher<Boolean> = false.just()
        override val isFullscreenEnabled: Boolean = true
        override val closeOpenedPanel: () -> Unit = { calls += "close panel" }
        override val toggleFullscreen: () -> Unit = { calls += "fullscreen" }
    }

    private fun Publisher<ViewModelAction>.press(value: Any = Unit) =
        subscribe(CancellableManager()) { it.execute(value) }

    @Test
    fun keyboardKeysDriveThePlayer() {
        val player = Player()
        val isPlayingAd = Publishers.behaviorSubject(false)
        val keys = KeyboardShortcutsViewModelImpl(player, KeyboardShortcutsHelperImpl(isPlayingAd, false.just(), true.just()))

        keys.numKeyAction.press(3)
        keys.rightArrowAction.press()
        keys.fKeyAction.press()
        keys.cKeyAction.press()
        isPlayingAd.value = true
        keys.numKeyAction.press(5)
        keys.leftArrowAction.press()

        // Key 3 is three tenths of 10 minutes; no seeking while an ad plays.
        assertEquals(listOf("seek 180000", "skip forward", "fullscreen", "captions true"), player.calls)
        assertEquals(listOf<JasperUserInteraction>(JasperUserInteraction.EnterFullscreen), player.interactions)
    }

    @Test
    fun volumeKeysUnmuteToTenPercentStepByTenAndMuteAtZero() {
        val player = Player()
        val keys = KeyboardShortcutsViewModelImpl(player, KeyboardShortcutsHelperImpl(false.just(), false.just(), true.just()))

        keys.mKeyAction.press()
        keys.downArrowAction.press()
        player.volumeSubject.value = 95
        keys.upArrowAction.press()

        // M at 0% unmutes to 10%; Down to 0% mutes; Up while muted unmutes and is capped at 100%.
        assertEquals(listOf("volume 10", "mute false", "volume 0", "mute true", "mute false", "volume 100"), player.calls)
        assertEquals(listOf<JasperUserInteraction>(JasperUserInteraction.Unmute, JasperUserInteraction.Unmute), player.interactions)
    }
}
