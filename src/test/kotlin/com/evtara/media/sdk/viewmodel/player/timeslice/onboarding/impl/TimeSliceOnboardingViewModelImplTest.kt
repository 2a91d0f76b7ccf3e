package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.impl

import android.content.Context
import com.evtara.media.sdk.usecase.impl.TimeSliceOnboardingUseCaseImpl
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingStep
import com.russhwolf.settings.SharedPreferencesSettings
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.reactivestreams.Publisher
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The FD player's onboarding, walked with its "next" buttons: it shows once the stream is open, skips the steps the
 * player has no use for (camera groups, multiview), and once done is stored as seen and hides.
 */
@RunWith(RobolectricTestRunner::class)
class TimeSliceOnboardingViewModelImplTest {

    private fun <T> Publisher<T>.current(): T? {
        var value: T? = null
        val cancellableManager = CancellableManager()
        subscribe(cancellableManager) { value = it }
        cancellableManager.cancel()
        return value
    }

    private fun Publisher<com.dralanor.trikot.viewmodels.properties.ViewModelAction>.tap() = current()!!.execute()

    @Test
    fun `next walks the steps the player offers, and the last one stores the onboarding as seen`() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("time_slice_onboarding", Context.MODE_PRIVATE)
        preferences.edit().clear().commit()
        val useCase = TimeSliceOnboardingUseCaseImpl(SharedPreferencesSettings(preferences))
        var hiddenCalls = 0
        val onboarding = TimeSliceOnboardingViewModelImpl(
            timeSliceOnboardingUseCase = useCase,
            isStreamOpen = Publishers.behaviorSubject(true),
            hasPermanentError = Publishers.behaviorSubject(false),
            isExtraView = Publishers.behaviorSubject(false),
            i18N = DefaultI18N(),
            shouldHideCameraGrouping = true,
            multiViewHidden = true,
            listener = object : TimeSliceOnboardingListener {
                override fun onSwipeVerticalNextTapped() {}
                override fun onCameraGroupNextTapped() {}
                override fun onOnboardingHidden() { hiddenCalls++ }
            },
        )
        assertEquals(false, onboarding.hidden.current())
        assertEquals(TimeSliceOnboardingStep.WELCOME, onboarding.currentStep.current())

        onboarding.welcome.nextStepAction.tap()
        assertEquals(TimeSliceOnboardingStep.SWIPE_HORIZONTAL, onboarding.currentStep.current())
        onboarding.swipeHorizontal.nextStepAction.tap()
        onboarding.pinch.nextStepAction.tap()
        onboarding.pan.nextStepAction.tap()
        assertEquals(TimeSliceOnboardingStep.SWIPE_VERTICAL, onboarding.currentStep.current())
        onboarding.swipeVertical.nextStepAction.tap()

        assertEquals(true, useCase.isOnboardingCompletedValue())
        assertEquals(true, onboarding.hidden.current())
        assertEquals(TimeSliceOnboardingStep.WELCOME, onboarding.currentStep.current())
        assertEquals(1, hiddenCalls)
    }
}
