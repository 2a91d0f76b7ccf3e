package ca.talveno.mobile.android.onboarding

import android.content.Context
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.utility.PreferenceHelper
import com.evtara.media.sdk.model.configuration.onboarding.OnboardingConfiguration
import com.evtara.media.sdk.model.configuration.onboarding.OnboardingItemConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The start's onboarding check, over the App's own Dagger component: a step set shows when the
 * installed version has reached its minimum version and the user has not viewed it yet.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingStartTest {

    /** An App attached to the test's context with its component built (App.applicationInjector), before its onCreate (the SDK's locator). */
    private fun startedApp(versionName: String): App = App().also {
        ReflectionHelpers.callInstanceMethod<Any>(it, "attach", ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication()))
        ReflectionHelpers.callInstanceMethod<Any>(it, "applicationInjector")
        ReflectionHelpers.setStaticField(App::class.java, "instance", it)
        shadowOf(it.packageManager).getInternalMutablePackageInfo(it.packageName).versionName = versionName
    }

    private fun steps(vararg minimumVersions: String) =
        minimumVersions.map { OnboardingItemConfiguration(minimumAppVersion = it) }

    @Test
    fun stepsOfLaterVersionsAndViewedStepsAreLeftOut() {
        val app = startedApp("5.2")
        PreferenceHelper.getInstance(app).setPreference("onboarding_viewed_5.0", true)

        val shown = OnboardingFragment.getApplicableOnboardingConfigs(
            app, OnboardingConfiguration(isEnabled = true, config = steps("4.9", "5.0", "5.2", "5.2.1", "6"))
        )

        assertEquals(listOf("4.9", "5.2"), shown!!.map { it.minimumAppVersion })
    }

    @Test
    fun onboardingTheConfigurationDisablesShowsNothing() {
        val app = startedApp("5.2")

        assertNull(OnboardingFragment.getApplicableOnboardingConfigs(app, OnboardingConfiguration(isEnabled = false, config = steps("4.9"))))
    }
}
