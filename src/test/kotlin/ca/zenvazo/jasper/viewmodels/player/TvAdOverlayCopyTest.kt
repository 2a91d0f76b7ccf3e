package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.viewmodels.player.impl.JasperPlayerTvAdOverlayViewModelImpl
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import org.junit.Assert.assertEquals
import org.junit.Test

/** The TV player's ad overlay: shown during the ad break, its counter and remaining time, the remote's play/pause. */
class TvAdOverlayCopyTest {
    @Test
    fun showsDuringTheAdBreakWithItsCounterAndTheRemoteTogglesTheAd() {
        val i18n = DefaultI18N().apply {
            changeLocaleStrings(mapOf("ad_count_label" to "Ad {position} of {total}", "ad_remaining_time" to "{remainingTime}s"))
        }
        val state = Publishers.behaviorSubject(JasperPlayerState.PLAYING)
        val position = Publishers.behaviorSubject(0)
        val calls = mutableListOf<String>()
        val overlay = JasperPlayerTvAdOverlayViewModelImpl(
            i18N = i18n,
            playerState = state,
            adBreakAdPosition = position,
            adBreakTotalAds = Publishers.behaviorSubject(2),
            adBreakCurrentTime = Publishers.behaviorSubject(12L),
            adBreakDuration = Publishers.behaviorSubject(30L),
            playAction = { calls += "play" },
            pauseAction = { calls += "pause" },
        )
        val cancellables = CancellableManager()
        val hidden = mutableListOf<Boolean>()
        val announced = mutableListOf<String>()
        overlay.hidden.subscribe(cancellables) { hidden += it }
        overlay.accessibilityContainer.accessibilityLabel.subscribe(cancellables) { announced += it }

        state.value = JasperPlayerState.PLAYING_AD
        position.value = 1
        overlay.onRemotePlayPauseAction.execute()
        state.value = JasperPlayerState.PAUSED
        overlay.onRemotePlayPauseAction.execute()
        state.value = JasperPlayerState.PLAYING

        // A pause right after an ad still belongs to the break.
        assertEquals(listOf(true, false, false, true), hidden)
        assertEquals(listOf("Ad 1 of 2, 18s"), announced)
        assertEquals(listOf("pause", "play"), calls)
    }
}
