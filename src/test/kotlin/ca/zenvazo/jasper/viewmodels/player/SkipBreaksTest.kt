package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.api.model.JasperBreak
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.viewmodels.player.breaks.impl.BaseSkipBreaksViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.impl.SkipBreaksComponentImpl
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Test

class SkipBreaksTest {
    private val intro = JasperBreak(JasperBreak.Type.INTRO, start = 10, end = 40)
    private val playhead = Publishers.behaviorSubject(0.seconds)
    private val playerState = Publishers.behaviorSubject(JasperPlayerState.PLAYING)
    private val seeks = mutableListOf<JasperBreak>()
    private val component = SkipBreaksComponentImpl(
        platform = JasperPlatform.ANDROID,
        breaks = Publishers.behaviorSubject(listOf(intro)),
        i18n = DefaultI18N(),
        playerStartedPlayingContent = Publishers.behaviorSubject(true),
        playheadPosition = playhead,
        controlsOverlayHidden = Publishers.behaviorSubject(false),
        currentlyOpenedPanel = Publishers.behaviorSubject(JasperPanel.NONE),
        updateFocus = {},
        isUserScrubbing = Publishers.behaviorSubject(false),
        hideDelay = 5.seconds,
        isPictureInPictureActive = Publishers.behaviorSubject(false),
        isFloating = Publishers.behaviorSubject(false),
        playerViewDisplaySize = Publishers.behaviorSubject(JasperPlayerViewDisplaySize.LARGE),
        isPlayingAdsOrInError = playerState.map { it.isPlayingAd() },
        isAccessibilityActive = Publishers.behaviorSubject(false),
        seekAction = { seeks += it },
        forwardSkipBreakOverlayRemoteActionToParent = { false },
        playerState = playerState,
        isPlayerStalledAndCanBeRetried = Publishers.behaviorSubject(false),
    )

    @Test
    fun skipButtonShowsDuringTheIntroAndSkippingSeeksPastIt() {
        val hidden = mutableListOf<Boolean>()
        component.viewModel.hidden.subscribe(CancellableManager()) { hidden += it }

        playhead.value = 5.seconds
        playhead.value = 12.seconds
        skip()
        assertEquals(listOf(intro), seeks)

        // The last 5 s of the break no longer offer the skip.
        playhead.value = 36.seconds
        assertEquals(listOf(true, false, true), hidden.distinctConsecutive())
    }

    @Test
    fun noSkipWhileAnAdPlaysInsideTheBreakAndSkippingThenDoesNothing() {
        val hidden = mutableListOf<Boolean>()
        component.viewModel.hidden.subscribe(CancellableManager()) { hidden += it }

        playerState.value = JasperPlayerState.PLAYING_AD
        playhead.value = 12.seconds
        skip()

        assertEquals(listOf(true), hidden.distinctConsecutive())
        assertEquals(emptyList<JasperBreak>(), seeks)
    }

    /** What a tap on the skip button runs. */
    private fun skip() = (component.viewModel as BaseSkipBreaksViewModel).skipAction
        .subscribe(CancellableManager()) { it.execute(Unit) }

    private fun List<Boolean>.distinctConsecutive() = filterIndexed { i, v -> i == 0 || this[i - 1] != v }
}
