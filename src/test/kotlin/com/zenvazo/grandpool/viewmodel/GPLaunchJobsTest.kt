package com.zenvazo.grandpool.viewmodel

import android.app.Activity
import android.os.Looper
import ca.talveno.mobile.android.composeTexts
import ca.talveno.mobile.android.tapText
import ca.talveno.mobile.android.grandpool.GrandPoolActivity
import ca.talveno.mobile.android.grandpool.grandPool
import ca.talveno.mobile.android.grandpool.usermanagement.GPDTCLoginPortalActivity
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.servicelocator.UmServiceLocator
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.viewmodel.navigation.GPNavigationRoute
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Opening the game from the app: the More page's launch starts the game's activity, which shows the
 * root's first route.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the game's server is plain http on this machine: no TLS provider
class GPLaunchJobsTest : GPGameTestEnvironment() {
    private var game: ActivityController<GrandPoolActivity>? = null

    @Test
    fun theMorePagesLaunchOpensTheGameOnItsSplashScreen() {
        answers["GET /grandpool/config/grandpool.json"] = MockResponse().setBody("""{"welcomeScreen": {"title": "Welcome"}}""")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As MorePageFragment.navigateToGrandPool launches it.
        grandPool.launchGrandPool(host)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(GrandPoolActivity::class.java.name, started.component?.className)

        game = Robolectric.buildActivity(GrandPoolActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(game!!.get().rootViewModel.routes.last() is GPNavigationRoute.SplashScreen)
        // The splash screen shows and, appearing, loads the game's configuration.
        assertEquals("/grandpool/config/grandpool.json", server.takeRequest(10, TimeUnit.SECONDS)?.path)
    }

    @Test
    fun eachLaunchOfTheGameReadsTheConfigurationAfresh() {
        answers["GET /grandpool/config/grandpool.json"] = MockResponse().setBody("""{"welcomeScreen": {"title": "Welcome"}}""")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        repeat(2) {
            grandPool.launchGrandPool(host)
            game = Robolectric.buildActivity(GrandPoolActivity::class.java, shadowOf(host).nextStartedActivity).setup()
            shadowOf(Looper.getMainLooper()).idle()
            // The root drops the configuration kept from the launch before, so the splash asks the server again.
            assertEquals("/grandpool/config/grandpool.json", server.takeRequest(10, TimeUnit.SECONDS)?.path)
            closeGame()
        }
    }

    @Test
    fun aGameWithoutItsConfigurationAsksToRetryAndLoadsItAgain() {
        answers["GET $CONFIGURATION"] = MockResponse().setResponseCode(500)
        openGame()
        waitForTexts { "config_enforcer_dialog_title" in it }
        assertEquals(
            listOf("config_enforcer_dialog_title", "config_enforcer_dialog_message", "CONFIG_ENFORCER_DIALOG_RETRY", "CONFIG_ENFORCER_DIALOG_EXIT"),
            texts().takeLast(4),
        )

        answers["GET $CONFIGURATION"] = MockResponse().setBody("""{"welcomeScreen": {"title": "Welcome"}}""")
        tap("CONFIG_ENFORCER_DIALOG_RETRY")
        waitForTexts { "config_enforcer_dialog_title" !in it }
        assertEquals(listOf(CONFIGURATION, CONFIGURATION), List(2) { server.takeRequest(10, TimeUnit.SECONDS)?.path })
    }

    @Test
    fun leavingTheQuestionOfAMissingConfigurationClosesTheGame() {
        answers["GET $CONFIGURATION"] = MockResponse().setResponseCode(500)
        openGame()
        waitForTexts { "CONFIG_ENFORCER_DIALOG_EXIT" in it }

        tap("CONFIG_ENFORCER_DIALOG_EXIT")
        assertTrue(game!!.get().isFinishing)
    }

    @Test
    fun aPlayerNotSignedInIsWelcomedAndSignsInFromTheWelcome() {
        answers["GET $CONFIGURATION"] = MockResponse().setBody("""{"welcomeScreen": {"title": "Welcome"}}""")
        token.value = GPToken.NotSet
        openGame()
        // The splash shows for its three seconds, then sends a player without a token to the welcome.
        // Its title is the configuration's, in capitals.
        waitForTexts { "WELCOME" in it && "WELCOME_SIGN_IN" in it }
        assertTrue(game!!.get().rootViewModel.routes.last() is GPNavigationRoute.WelcomeScreen)

        // The sign-in screens' host (the app) hands them its JSON parser.
        UmApp.instance = object : UmApp {
            override val umServiceLocator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UmServiceLocator::class.java)) { _, method, _ ->
                Json.takeIf { method.name == "getJsonParser" }
            } as UmServiceLocator
        }
        tap("WELCOME_SIGN_IN")
        assertEquals(GPDTCLoginPortalActivity::class.java.name, shadowOf(game!!.get()).nextStartedActivity?.component?.className)
    }

    @Test
    fun aPoolerOpensOnThePoolHubAndReadsThePrizesFromTheMoreSection() {
        answers["GET $CONFIGURATION"] = MockResponse().setBody(
            """{"welcomeScreen": {"title": "Welcome"}, "moreScreen": {"prizes": [{"title": "Cup", "description": "A cup"}]}}"""
        )
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody("""{"id": 42, "first_name": "Zoe", "last_name": "Roy"}""")
        openGame()
        // After the splash, a player who has a pooler comes to the pool hub: its home tab under the tab bar.
        waitForTexts { "more" in it && "ROOT_TAB_STANDINGS" in it }
        assertTrue(game!!.get().rootViewModel.routes.last() is GPNavigationRoute.PoolHub)
        // Its nav bar shows the pooler's initials and rank (none yet) before the more button.
        val shown = waitForTexts { "ZR" in it }
        assertEquals(listOf("ZR", "-", "more"), shown.subList(shown.indexOf("ZR"), shown.indexOf("ZR") + 3))

        // The tab's nav bar opens the more section, whose prizes entry opens the configuration's prizes.
        tap("more")
        waitForTexts { "more_section_prizes" in it }
        tap("more_section_prizes")
        assertEquals(listOf("PRIZES_SECTION_TITLE", "Cup", "A cup"), waitForTexts { "Cup" in it }.takeLast(3))

        tap("back_chevron")
        waitForTexts { "more_section_prizes" in it && "Cup" !in it }
    }

    private fun openGame() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        grandPool.launchGrandPool(host)
        game = Robolectric.buildActivity(GrandPoolActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    private fun texts() = composeTexts(game!!.get().window.decorView)

    private fun waitForTexts(shown: (List<String>) -> Boolean) = ca.talveno.mobile.android.waitForTexts(game!!.get().window.decorView, shown)

    private fun tap(text: String) = tapText(game!!.get().window.decorView, text)

    @After
    fun closeGame() {
        game?.pause()?.stop()?.destroy()
        game = null
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val CONFIGURATION = "/grandpool/config/grandpool.json"
    }
}
