package com.evtara.media.feed.android.ui.internal.component

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.decode.DataSource
import coil3.toBitmap
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.evtara.media.articles.idleMainLooperUntil
import contentserver.ContentServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A feed's remote image as the page feed draws it: coil 3 fetches its url over the network and decodes it (with the
 * platform's ImageDecoder, which needs Robolectric's native graphics, as the start command runs).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedResizableRemoteImageTest {
    private val server = ContentServer(File(javaClass.getResource("/feed-images")!!.toURI())).start()
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun stop() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    @Test
    fun theImageAtItsUrlIsLoadedFromTheServer() {
        var state: AsyncImagePainter.State? = null
        val image = PilotResizableRemoteImage({ width, height -> "${server.url}/promo.png?w=$width&h=$height" })
        controller.get().setContent {
            Box(Modifier.size(40.dp, 30.dp)) {
                FeedResizableRemoteImage(image, Modifier.fillMaxSize(), onState = { state = it })
            }
        }

        idleMainLooperUntil { state is AsyncImagePainter.State.Success || state is AsyncImagePainter.State.Error }

        val result = (state as? AsyncImagePainter.State.Success)?.result
            ?: throw AssertionError("$state", (state as? AsyncImagePainter.State.Error)?.result?.throwable)
        // From the server; or from coil's disk cache, when a first request of the composition, cancelled once it had written
        // the server's answer there, gave way to a second (the server then serves it once)
        assertTrue("${result.dataSource}", result.dataSource == DataSource.NETWORK || result.dataSource == DataSource.DISK)
        // promo.png's size and colour
        assertEquals(4 to 3, result.image.width to result.image.height)
        val pixels = result.image.toBitmap().copy(Bitmap.Config.ARGB_8888, false)
        assertEquals(Color.rgb(200, 16, 46), pixels.getPixel(0, 0))
    }
}
