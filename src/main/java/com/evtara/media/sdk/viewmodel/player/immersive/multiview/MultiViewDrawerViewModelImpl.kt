/*
 * Decides whether the multi-view drawer is hidden, based on overlay visibility, display state,
 * orientation, a configured delay and dragging, and publishes the result through hidden once
 * onReady subscribes. When the drawer is collapsed while the overlay is hidden, or a drag ends
 * while it should hide, it stays visible for the delay first. startTimer arms a one-shot timer
 * that sets drawerAutoShown, and resetTimer replaces the timer's cancellable manager.
 */
package com.evtara.media.sdk.viewmodel.player.immersive.multiview

import com.evtara.media.sdk.extensions.set
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewDrawerViewModel.DisplayState
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class MultiViewDrawerViewModelImpl(
    private val timerFactory: TimerFactory,
    private val cancellableManager: CancellableManager,
    private val configurationUseCase: ConfigurationUseCase,
    private val controlsOverlayHidden: Publisher<Boolean>,
    private val orientationState: Publisher<Orientation>,
) : MutableViewModel(),
    MultiViewDrawerViewModel {
    /**
     * Registered with the view model's cancellableManager, which ties the timer managers it
     * creates to that manager's lifetime.
     */
    private val cancellableManagerProvider =
        CancellableManagerProvider().also {
            cancellableManager.add(it)
        }
    private val timerCancellableRef =
        AtomicReference(cancellableManagerProvider.cancelPreviousAndCreate())
    /**
     * Non-null only while a delay timer is armed and has neither fired nor been reset; onReady
     * reads it so that a running delay is not restarted.
     */
    internal val pendingTimer: AtomicReference<Timer?> = AtomicReference(null)
    private val hiddenSubject: MutablePublisher<Boolean> = Publishers.behaviorSubject()

    /**
     * Written only by the onReady subscription, so it has no value before onReady runs.
     */
    override var hidden: Publisher<Boolean> = hiddenSubject

    // Becomes true once the hide delay timer has fired.
    internal val drawerAutoShown: MutablePublisher<Boolean> = Publishers.behaviorSubject(false)

    override val displayState: MutablePublisher<DisplayState> =
        Publishers.behaviorSubject(DisplayState.EXPANDED)

    override val isDragging: MutablePublisher<Boolean> = Publishers.behaviorSubject(false)

    /**
     * A collapsed drawer follows the overlay, an expanded one never hides, portrait always hides,
     * and an active drag overrides all of these. For example, collapsed with the overlay hidden in
     * landscape and no drag gives true.
     */
    private fun shouldHideDrawer(
        overlayHiddenValue: Boolean,
        displayStateValue: DisplayState,
        orientationStateValue: Orientation,
        isDragging: Boolean,
    ): Boolean {
        val drawerHidden =
            when (displayStateValue) {
                DisplayState.COLLAPSED -> overlayHiddenValue
                DisplayState.EXPANDED -> false
            }
        val isPortrait = orientationStateValue == Orientation.PORTRAIT
        return (drawerHidden || isPortrait) && !isDragging
    }

    private fun startTimer(timerDuration: Duration) {
        val timer =
            timerFactory.single(timerDuration) {
                UIThreadDispatchQueue().dispatch {
                    pendingTimer.set(null)
                    drawerAutoShown.value = true
                }
            }
        // The cancel is tied to the current manager, so the next resetTimer, which swaps that
        // manager, stops this timer before it fires.
        timerCancellableRef.value.add { timer.cancel() }
        pendingTimer.set(timer)
    }

    private fun resetTimer() {
        drawerAutoShown.value = false
        // setOrThrow compares against the value just read, so a concurrent replacement is not
        // silently overwritten.
        timerCancellableRef.setOrThrow(
            timerCancellableRef.value,
            cancellableManagerProvider.cancelPreviousAndCreate(),
        )
        pendingTimer.set(null)
    }

    override fun onReady() {
        controlsOverlayHidden.safeCombine(
            displayState,
            orientationState,
            configurationUseCase.immersiveLandscapeDrawerHideDelayMs,
            isDragging,
        ).withPreviousValue()
            .switchMap { (previousValue, currentValue) ->
                val previousDisplayStateValue = previousValue?.second
                val previousIsDragging = previousValue?.fifth
                val (overlayHiddenValue, displayStateValue, orientationStateValue, hideDelayMsTime, isDragging) =
                    currentValue
                val shouldHideDrawer =
                    shouldHideDrawer(
                        overlayHiddenValue = overlayHiddenValue,
                        displayStateValue = displayStateValue,
                        orientationStateValue = orientationStateValue,
                        isDragging = isDragging,
                    )

                // A delay is running and hiding is still wanted, so the drawer keeps following
                // drawerAutoShown. Later overlay or orientation changes therefore do not extend
                // the delay.
                if (pendingTimer.value != null && shouldHideDrawer) {
                    drawerAutoShown
                } else {
                    resetTimer()
                    val opened =
                        previousDisplayStateValue == DisplayState.EXPANDED &&
                            displayStateValue == DisplayState.COLLAPSED
                    // True only when a drag ended with this emission.
                    val userDragging = previousIsDragging == true && !isDragging
                    val shouldShowDrawerTemporarily = (overlayHiddenValue && opened) ||
                        (shouldHideDrawer && userDragging)
                    // Example: in landscape, expanded, with the overlay hidden, the drawer
                    // collapses, so shouldHideDrawer and opened are both true. With a 3000 ms
                    // delay, hidden stays false until the timer sets drawerAutoShown to true.
                    if (shouldShowDrawerTemporarily) {
                        startTimer(hideDelayMsTime.milliseconds)
                        drawerAutoShown
                    } else {
                        just(shouldHideDrawer)
                    }
                }
            }
            .distinctUntilChanged()
            .subscribe(cancellableManager) { hiddenSubject.value = it }
    }
}
