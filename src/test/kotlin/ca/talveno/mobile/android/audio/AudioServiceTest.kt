package ca.talveno.mobile.android.audio

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.ImageView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.launch.MediaSessionService
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.startup.activity.StartupActivity
import ca.talveno.mobile.android.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.IOException

/**
 * The radio as a returning user plays it: the Radio page's play button plays the page's station in the radio's service
 * (the one the start bound, a collection later, each screen's media browser connects to), the stream its playlist names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [MediaSessionService::class])
// Native graphics, as the start draws: the views' texts measure as on a device (a bottom bar item's 12sp title 17 px high);
// Robolectric's legacy text gives it 41 px, so the bar measured 65 dp, not its 41.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AudioServiceTest {
    @get:Rule
    val start = AppStartRule()
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
    }

    /**
     * Serves one station on a Radio page, starts the app as a returning user, runs [afterStart] once the app has
     * started, and opens the page through the Scores link: the main screen and the media players it creates.
     */
    private fun openStations(afterStart: () -> Unit = {}): Pair<MainActivity, List<MediaPlayer>> {
        start.serve("radio.example/harbour.pls", "[playlist]\nFile1=http://radio.example/harbour/live.mp3\n")
        start.configure(
            """{"type": "Unknown", "title": "Scores"}""" to
                """{"type": "Radio", "title": "Stations", "radioStations": [{"name": "Harbour Sports Radio", "streamUrl": "${start.url}/radio.example/harbour.pls", "logoUrl": "${start.url}/img.example/harbour.png"}]}""",
        )
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val app = RuntimeEnvironment.getApplication()
        AppHost.restorePreferences(app, start.data)
        AppHost.start(app)
        afterStart()
        repeat(3) { System.gc() }
        screens += Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        screens += start.startMain()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("talveno://ca.talveno.mobile.android/page/Scores")).setPackage(app.packageName)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().also { screens += it }.get()
        return main to players
    }

    @Test
    fun thePlayButtonPlaysTheStationsStreamInTheRadioService() {
        val (main, players) = openStations()

        // The page reads the station's playlist first; a tap before it has does nothing.
        val player = waitFor {
            if (players.isEmpty()) main.findViewById<View>(R.id.button_imageView)?.performClick()
            players.firstOrNull()?.takeIf { it.isPlaying }
        }
        assertEquals(DataSource.toDataSource("http://radio.example/harbour/live.mp3"), shadowOf(player).dataSource)
        // The page's now-playing bar stands above the bottom bar.
        val bar = main.findViewById<View>(R.id.button_imageView).parent as View
        assertTrue(bar.windowTop() + bar.height <= main.binding.bottomNavigation.windowTop())
    }

    @Test
    fun aStationWhoseStreamCannotOpenShowsThePlayButtonAgain() {
        val (main, players) = openStations {
            // The stream's address cannot be opened: the player's data source fails.
            ShadowMediaPlayer.addException(DataSource.toDataSource("http://radio.example/harbour/live.mp3"), IOException("no stream"))
        }

        waitFor {
            if (players.isEmpty()) main.findViewById<View>(R.id.button_imageView)?.performClick()
            main.mediaControllerCompat?.playbackState?.takeIf { it.state == PlaybackStateCompat.STATE_ERROR }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val button = main.findViewById<ImageView>(R.id.button_imageView)
        assertEquals(R.drawable.listen_btn_play, shadowOf(button.drawable).createdFromResId)
    }

    private fun View.windowTop() = IntArray(2).also { getLocationInWindow(it) }[1]
}
