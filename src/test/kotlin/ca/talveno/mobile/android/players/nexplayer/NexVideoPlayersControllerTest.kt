package ca.talveno.mobile.android.players.nexplayer

import android.media.MediaDrm
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ca.talveno.mobile.android.players.common.MultiviewNexVideoPlayer
import ca.talveno.mobile.android.players.common.NexVideoPlayerLogConfig
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerData
import com.nexstreaming.nexplayerengine.NexVideoRenderer
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The multiview's players (the main stream and its cameras) through their controller: none starts
 * until every one has opened its stream, then all start together; pause and play reach every
 * player, a command sent while the one before is still running waiting for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NexVideoPlayersControllerTest.WidevineMediaDrm::class])
class NexVideoPlayersControllerTest {
    /** A device's media DRM, which plays Widevine content (as phones do). */
    @Implements(MediaDrm::class)
    class WidevineMediaDrm {
        companion object {
            @JvmStatic
            @Implementation
            fun isCryptoSchemeSupported(uuid: UUID): Boolean = true
        }
    }

    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val players = NexVideoPlayersController()

    @After
    fun tearDown() {
        players.unregisterAll()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCamerasStartTogetherOnceAllAreOpenAndPauseAndPlayTogether() {
        val mainStream = player()
        val camera = player()
        players.register(true, mainStream)
        players.register(false, camera)

        mainStream.open(ImmersivePlayerData("https://video.example/main.m3u8", "https://drm.example/wv", isMainStream = true))
        shadowOf(Looper.getMainLooper()).idle()
        // The camera has not opened yet: nothing starts
        assertEquals(listOf(OPENED, NONE), states(mainStream, camera))

        camera.open(ImmersivePlayerData("https://video.example/camera1.m3u8", "https://drm.example/wv", isMainStream = false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(PLAYING, PLAYING), states(mainStream, camera))

        // Play is sent before the players report the pause done: it waits for it, then resumes both
        players.pause()
        assertEquals(listOf(PAUSED, PAUSED), states(mainStream, camera))
        players.play()
        assertEquals(listOf(PAUSED, PAUSED), states(mainStream, camera))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(PLAYING, PLAYING), states(mainStream, camera))
    }

    private fun player() = MultiviewNexVideoPlayer(
        context = controller.get(),
        videoView = NexVideoRenderer(controller.get()),
        captionPainter = null,
        nexPlayerLogConfig = NexVideoPlayerLogConfig(),
        isSecure = false,
        forceSoftwareDRM = false,
        overlaysSurfaceView = false,
    )

    private fun states(vararg players: MultiviewNexVideoPlayer) = players.map { it.nexPlayer.state }

    private companion object {
        const val NONE = 0
        const val OPENED = 2
        const val PLAYING = 3
        const val PAUSED = 4
    }
}
