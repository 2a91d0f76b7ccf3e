package com.zenvazo.grandpool.viewmodel

import android.app.Activity
import android.os.Looper
import ca.talveno.mobile.android.grandpool.GrandPoolActivity
import ca.talveno.mobile.android.grandpool.grandPool
import com.zenvazo.grandpool.viewmodel.navigation.GPNavigationRoute
import java.util.concurrent.TimeUnit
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

    @After
    fun closeGame() {
        game?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
