package ca.talveno.mobile.android.onboarding

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.common.utility.PreferenceHelper
import ca.talveno.mobile.android.favourites.FavouriteSportsActivity
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.waitFor
import com.evtara.media.sdk.model.configuration.onboarding.OnboardingConfiguration
import com.evtara.media.sdk.model.configuration.onboarding.OnboardingItemConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The start's onboarding check, over the App's own Dagger component: a step set shows when the
 * installed version has reached its minimum version and the user has not viewed it yet; and the
 * dialog itself, as the main screen's startup steps open it from the app's start; and a new user's manage-favourites
 * onboarding, the startup step before it.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingStartTest {
    @get:Rule
    val start = AppStartRule()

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

    @Test
    @Config(application = App::class)
    fun aReturningUsersStartShowsTheConfiguredOnboardingStepsUntilDone() {
        // The start data (a returning user's), its configuration given an onboarding of two steps for every version (0 and later).
        start.configure(
            """"navigation":""" to """"onboarding": {"isEnabled": true, "config": [{"minimumAppVersion": "0",
                "carouselSteps": [{"title": "Scores live"}, {"title": "Your teams", "description": "Follow them"}]}]}, "navigation":""",
        )
        val app = RuntimeEnvironment.getApplication()
        val main = start.startReturningUser()

        val dialog = waitFor { main.supportFragmentManager.findFragmentByTag(OnboardingFragment.TAG)?.view }
        fun shown(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        assertEquals("Scores live" to "Next", shown(R.id.onboardingStepTitle) to shown(R.id.onboardingNext))
        dialog.findViewById<TextView>(R.id.onboardingNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Done", shown(R.id.onboardingNext))

        // Done closes it; the startup steps go on, and the version's steps are not shown again.
        dialog.findViewById<TextView>(R.id.onboardingNext).performClick()
        waitFor { main.startupManager.isStartupComplete().takeIf { it } }
        assertNull(main.supportFragmentManager.findFragmentByTag(OnboardingFragment.TAG))
        assertTrue(PreferenceHelper.getInstance(app).hasPreference("onboarding_viewed_0"))
    }

    @Test
    @Config(application = App::class)
    fun anOnboardingWithoutCarouselStepsOpensAndSkipEndsTheStartupSteps() {
        // The start data's configuration given an onboarding for every version whose config has no carousel steps.
        start.configure(
            """"navigation":""" to """"onboarding": {"isEnabled": true, "config": [{"minimumAppVersion": "0"}]}, "navigation":""",
        )
        val main = start.startReturningUser()

        val dialog = waitFor { main.supportFragmentManager.findFragmentByTag(OnboardingFragment.TAG)?.view }
        dialog.findViewById<View>(R.id.onboardingSkip).performClick()
        waitFor { main.startupManager.isStartupComplete().takeIf { it } }
        assertNull(main.supportFragmentManager.findFragmentByTag(OnboardingFragment.TAG))
    }

    @Test
    @Config(application = App::class)
    fun aNewUsersFavouritesOnboardingListsATappedLeagueInItsSheetUntilDone() {
        // The start data for a new user (its preferences not restored), the hockey league given its datacrunch id
        // (cmsId), the id by which the favourites sheet lists a favourite.
        start.configure("\"id\": \"league-hockey\"," to "\"id\": \"league-hockey\", \"cmsId\": {\"datacrunch\": \"nhk\"},")
        val app = start.launch(returningUser = false)
        val main = start.startMain()
        val onboarding = waitFor { shadowOf(app).nextStartedActivity }
            .let { Robolectric.buildActivity(FavouriteSportsActivity::class.java, it).setup().get() }
        val grid = onboarding.findViewById<RecyclerView>(R.id.manage_favourites_options)
        fun hockey() = grid.children.firstOrNull { AppHost.texts(it) == listOf("Northern Hockey") }

        // A tap on the league's cell makes it a favourite: the cell shows selected, the sheet (collapsed) lists it.
        waitFor { hockey() }.performClick()
        waitFor { hockey()?.takeIf { it.isSelected } }
        val sheet = onboarding.findViewById<RecyclerView>(R.id.bottom_sheet_favourites_list)
        assertEquals(listOf("NHK"), waitFor { AppHost.texts(sheet).takeIf { it.isNotEmpty() } })

        // Done records the onboarding as completed and closes it; the main screen, back, ends its startup steps.
        onboarding.findViewById<View>(R.id.done).performClick()
        assertTrue(onboarding.isFinishing)
        val settings = app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)
        assertTrue(settings.getBoolean("MANAGE_FAVOURITES_ONBOARDING_COMPLETED_KEY", false))
        main.pause().resume()
        waitFor { main.get().startupManager.isStartupComplete().takeIf { it } }
    }
}
