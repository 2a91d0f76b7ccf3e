package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.player.JasperAccessibilityUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.FeedbackActionImageViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.impl.FeedbackActionDelegateImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.impl.AccessibilityOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.impl.LoadingTimeoutWarningViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.settings.impl.JasperShareViewModelImpl
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import kotlin.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerOverlaysTest {
    /** Timers that fire when the test says so. */
    private class ManualTimers : TimerFactory {
        val pending = mutableListOf<() -> Unit>()
        override fun single(delay: Duration, block: () -> Unit): Timer {
            pending += block
            return object : Timer { override fun cancel() { pending -= block } }
        }
        override fun repeatable(delay: Duration, block: () -> Unit): Timer = single(delay, block)
        fun fire() = pending.toList().also { pending.clear() }.forEach { it() }
    }

    @Test
    fun playPauseFeedbackShowsTheTappedIconUntilItsTimerFiresThenClears() {
        val timers = ManualTimers()
        val delegate = FeedbackActionDelegateImpl()
        val image = FeedbackActionImageViewModelImpl(delegate, CancellableManager(), timers)
        val hidden = mutableListOf<Boolean>()
        image.hidden.distinctUntilChanged().subscribe(CancellableManager()) { hidden += it }

        delegate.onTogglePlayPause(JasperUserInteraction.Pause)
        assertEquals(JasperImageResource.PAUSE_BUTTON, delegate.imageResource.value)
        timers.fire()

        // Hidden with no icon, shown with the pause icon, hidden again and cleared by the timer.
        assertEquals(listOf(true, false, true), hidden)
        assertEquals(TrikotImageResource.none, delegate.imageResource.value)

        delegate.onTogglePlayPause(JasperUserInteraction.Stop)
        assertEquals(JasperImageResource.STOP_BUTTON, delegate.imageResource.value)
        delegate.onTogglePlayPause(JasperUserInteraction.Overlay)
        assertEquals(TrikotImageResource.none, delegate.imageResource.value)
    }

    @Test
    fun aSecondPlayPauseFeedbackIsClearedWhenItsTimerFires() {
        val timers = ManualTimers()
        val delegate = FeedbackActionDelegateImpl()
        FeedbackActionImageViewModelImpl(delegate, CancellableManager(), timers)

        delegate.onTogglePlayPause(JasperUserInteraction.Pause)
        timers.fire()
        delegate.onTogglePlayPause(JasperUserInteraction.Play)
        timers.fire()

        assertEquals(TrikotImageResource.none, delegate.imageResource.value)
    }

    @Test
    fun shareLinksCarryAShareUrlWithItsOwnQueryWhole() {
        val share = JasperShareViewModelImpl(
            just(JasperOptional("https://video.test/watch?id=7&t=30#top")), just(""), null, {}, { _, _ -> }, DefaultI18N(),
            object : JasperClipboardUseCase { override fun copyToClipboard(text: String) = Promise.resolve(Unit) },
        )
        val links = mutableListOf<String>()
        share.twitterShareLink.subscribe(CancellableManager()) { links += it }

        // The link's own query ends at its url parameter, which holds the whole share URL encoded.
        assertEquals(listOf("https%3A%2F%2Fvideo.test%2Fwatch%3Fid%3D7%26t%3D30%23top"), links.map { it.substringAfter("?url=") })
    }

    @Test
    fun loadingTimeoutWarningShowsOnlyInALargePlayerAndRetryReloadsBeforeReporting() {
        val small = Publishers.behaviorSubject(true)
        val timeoutReached = Publishers.behaviorSubject(false)
        val events = mutableListOf<String>()
        val warning = LoadingTimeoutWarningViewModelImpl(
            DefaultI18N(),
            JasperPlatform.ANDROID,
            small,
            { events += "reload" },
            timeoutReached,
            { events += it.toString() },
        )
        val hidden = mutableListOf<Boolean>()
        warning.hidden.subscribe(CancellableManager()) { hidden += it }

        timeoutReached.value = true
        small.value = false
        timeoutReached.value = false
        warning.retryButton.action.subscribe(CancellableManager()) { it.execute(Unit) }

        // A small player keeps the warning hidden even after the timeout.
        assertEquals(listOf(true, false, true), hidden)
        assertEquals(listOf("reload", JasperUserInteraction.LoadingRetry.toString()), events)
    }

    @Test
    fun tvAccessibilityToggleIsReachableOnlyWithAccessibilityOnAndNothingElseShownAndTogglesTheOverlay() {
        val accessibilityActive = Publishers.behaviorSubject(false)
        val adOrError = Publishers.behaviorSubject(false)
        val blackout = Publishers.behaviorSubject(false)
        val tvOverlayHidden = Publishers.behaviorSubject(true)
        var toggles = 0
        val component = AccessibilityOverlayComponentImpl(
            DefaultI18N(),
            object : JasperAccessibilityUseCase { override val isAccessibilityActive = accessibilityActive },
            Publishers.behaviorSubject(true),
            Publishers.behaviorSubject(true),
            adOrError,
            blackout,
            tvOverlayHidden,
        ) { toggles++ }
        val reachable = mutableListOf<Boolean>()
        component.tvToggleControlsForAccessibilityView.isAccessibilityElement
            .subscribe(CancellableManager()) { reachable += it }

        accessibilityActive.value = true
        adOrError.value = true
        adOrError.value = false
        blackout.value = true
        blackout.value = false
        tvOverlayHidden.value = false
        component.tvToggleControlsForAccessibilityView.action.subscribe(CancellableManager()) { it.execute(Unit) }

        assertEquals(listOf(false, true, false, true, false, true, false), reachable)
        assertEquals(1, toggles)
    }
}
