package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.impl.KeyboardShortcutsHelperImpl
import ca.zenvazo.jasper.viewmodels.player.progressbar.impl.JasperProgressBarViewModelImpl
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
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
}
