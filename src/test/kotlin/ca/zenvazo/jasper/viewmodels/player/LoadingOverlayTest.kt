package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.viewmodels.base.JasperTvLoadingOverlayRemoteAction
import ca.zenvazo.jasper.viewmodels.player.impl.JasperLoadingOverlayViewModelImpl
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import org.junit.Assert.assertEquals
import org.junit.Test

/** The player's loading overlay: shown until playback has started, hidden during a blackout. */
class LoadingOverlayTest {
    @Test
    fun hiddenOncePlaybackStartedPastReadyOrDuringABlackoutAndTheRemoteBackLeaves() {
        val state = Publishers.behaviorSubject(JasperPlayerState.CREATED)
        val started = Publishers.behaviorSubject(false)
        var wentBack = false
        val overlay = JasperLoadingOverlayViewModelImpl(
            i18n = DefaultI18N(),
            playerState = state,
            isSmallPlayerDisplayMode = false.just(),
            backArrowEnabled = true,
            reloadPlayer = { },
            playerStartedPlayingContent = started,
            loadingTimeoutReached = false.just(),
            isPictureInPictureActive = false.just(),
            onUserInteraction = { },
            navigateBack = { wentBack = true },
        )
        val hidden = mutableListOf<Boolean>()
        overlay.hidden.subscribe(CancellableManager()) { hidden += it }

        started.value = true
        state.value = JasperPlayerState.PLAYING
        started.value = false
        state.value = JasperPlayerState.BLACKOUT

        assertEquals(listOf(false, false, true, false, true), hidden)
        assertEquals(true, overlay.remoteAction.execute(JasperTvLoadingOverlayRemoteAction.BACK))
        assertEquals(true, wentBack)
    }
}
