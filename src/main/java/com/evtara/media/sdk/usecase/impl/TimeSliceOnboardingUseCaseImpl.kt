/*
 * Records whether time-slice onboarding is finished as a boolean in observable settings, and
 * combines player-state streams to decide when onboarding may or should be shown.
 * onboardingCompleted and dontShowAgain both write true to the same key, and the publisher reports
 * that change to its subscribers. isOnboardingCompletedValue reads the same key directly.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.usecase.TimeSliceOnboardingUseCase
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getBooleanFlow
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class TimeSliceOnboardingUseCaseImpl(
    private val settings: ObservableSettings
) : TimeSliceOnboardingUseCase {

    /**
     * The flow first emits the stored value, false if it is absent, and then each later change to
     * the key.
     */
    private val onboardingCompletedPublisher = settings
        .getBooleanFlow(TIME_SLICE_ONBOARDING_COMPLETED_KEY, false)
        .asPublisher()

    override fun isOnboardingCompleted() = onboardingCompletedPublisher

    override fun onboardingCompleted() {
        saveOnboardingCompleted()
    }

    override fun dontShowAgain() {
        saveOnboardingCompleted()
    }

    private fun saveOnboardingCompleted() {
        settings.putBoolean(TIME_SLICE_ONBOARDING_COMPLETED_KEY, true)
    }

    /**
     * Waits for the first time the stream is open and not an extra view, then follows only the
     * error and showOnboarding streams. It starts with false, so subscribers see false until then,
     * and later stream-closed values no longer matter.
     */
    override fun shouldDisplayOnboarding(
        isStreamOpen: Publisher<Boolean>,
        hasPermanentError: Publisher<Boolean>,
        showOnboarding: Publisher<Boolean>,
        isExtraView: Publisher<Boolean>
    ) = isStreamOpen
        .safeCombine(isExtraView)
        .filter { (streamOpen, extraView) -> streamOpen && !extraView }
        .first()
        .switchMap { hasPermanentError.safeCombine(showOnboarding) }
        .map { (permanentError, onboardingShown) -> !permanentError && onboardingShown }
        .startWith(false)

    /**
     * Unlike shouldDisplayOnboarding, this re-evaluates all three inputs on every emission.
     */
    override fun canDisplayOnboarding(
        isStreamOpen: Publisher<Boolean>,
        hasPermanentError: Publisher<Boolean>,
        isExtraView: Publisher<Boolean>
    ) = isStreamOpen
        .safeCombine(hasPermanentError, isExtraView)
        .map { (streamOpen, permanentError, extraView) -> streamOpen && !permanentError && !extraView }

    override fun isOnboardingCompletedValue(): Boolean {
        return settings.getBoolean(TIME_SLICE_ONBOARDING_COMPLETED_KEY, false)
    }

    companion object {
        private const val TIME_SLICE_ONBOARDING_COMPLETED_KEY = "TIME_SLICE_ONBOARDING_COMPLETED_KEY"
    }
}
