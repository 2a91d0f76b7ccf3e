/*
 * Tracks whether time-slice onboarding is completed, both as a stream and as a current value. It
 * also combines stream-open, permanent-error, extra-view and show flags into whether onboarding
 * should or can be displayed.
 */
package com.evtara.media.sdk.usecase

import org.reactivestreams.Publisher

interface TimeSliceOnboardingUseCase {

    fun isOnboardingCompleted(): Publisher<Boolean>

    fun isOnboardingCompletedValue(): Boolean

    fun onboardingCompleted()

    fun dontShowAgain()

    fun shouldDisplayOnboarding(
        isStreamOpen: Publisher<Boolean>,
        hasPermanentError: Publisher<Boolean>,
        showOnboarding: Publisher<Boolean>,
        isExtraView: Publisher<Boolean>
    ): Publisher<Boolean>

    /**
     * Takes the same inputs as shouldDisplayOnboarding except the showOnboarding flag.
     */
    fun canDisplayOnboarding(
        isStreamOpen: Publisher<Boolean>,
        hasPermanentError: Publisher<Boolean>,
        isExtraView: Publisher<Boolean>
    ): Publisher<Boolean>
}
