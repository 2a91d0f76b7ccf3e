package ca.talveno.mobile.android.players.zaldenex

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import ca.talveno.mobile.android.R
import com.evtara.media.sdk.usecase.impl.TimeSliceOnboardingUseCaseImpl
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.impl.TimeSliceOnboardingListener
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.impl.TimeSliceOnboardingViewModelImpl
import com.russhwolf.settings.SharedPreferencesSettings
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The FD player's onboarding overlay: bound to its view model, it shows the welcome card (inflated through the app's
 * binding mapper); its start button moves the overlay on to the first gesture step.
 */
@RunWith(RobolectricTestRunner::class)
class TimeSliceOnboardingTest {
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theWelcomeCardsStartButtonShowsTheFirstGestureStep() {
        val activity = controller.get()
        val preferences = activity.getSharedPreferences("time_slice_onboarding_view", Context.MODE_PRIVATE)
        val viewModel = TimeSliceOnboardingViewModelImpl(
            timeSliceOnboardingUseCase = TimeSliceOnboardingUseCaseImpl(SharedPreferencesSettings(preferences)),
            isStreamOpen = Publishers.behaviorSubject(true),
            hasPermanentError = Publishers.behaviorSubject(false),
            isExtraView = Publishers.behaviorSubject(false),
            i18N = DefaultI18N(),
            shouldHideCameraGrouping = true,
            multiViewHidden = true,
            listener = object : TimeSliceOnboardingListener {
                override fun onSwipeVerticalNextTapped() {}
                override fun onCameraGroupNextTapped() {}
                override fun onOnboardingHidden() {}
            },
        )
        val onboarding = TimeSliceOnboarding(activity)
        activity.setContentView(onboarding)

        onboarding.bind(viewModel, LifecycleOwnerWrapper(activity))
        shadowOf(Looper.getMainLooper()).idle()
        val start = onboarding.findViewById<View>(R.id.start_onboarding)
        assertNotNull(start)
        assertNull(onboarding.findViewById<View>(R.id.next))

        start.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(onboarding.findViewById<View>(R.id.next))
    }
}
