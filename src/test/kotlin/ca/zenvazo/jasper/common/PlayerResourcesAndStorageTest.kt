package ca.zenvazo.jasper.common

import android.content.Context
import androidx.core.content.ContextCompat
import org.robolectric.RuntimeEnvironment
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.resource.JasperImageResourceProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.resource.NoTrikotImageResource
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// In the app's process: Jasper's image provider keeps, once, the provider the app's start registered as the one it asks first.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlayerResourcesAndStorageTest {
    @get:Rule
    val appStatics = AppStartStatics()

    @get:Rule
    val folder = TemporaryFolder()

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun playerImagesResolveToDrawablesThatLoad() {
        val play = JasperImageResourceProvider.resourceIdFromResource(JasperImageResource.PLAY_BUTTON, context)
        val playHighlighted = JasperImageResourceProvider.resourceIdFromResource(JasperImageResource.PLAY_BUTTON_HIGHLIGHTED, context)

        assertEquals(R.drawable.jasper_player_overlay_play_button, play)
        assertNotNull(ContextCompat.getDrawable(context, play!!))
        assertTrue(play != playHighlighted)
        assertNull(JasperImageResourceProvider.resourceIdFromResource(NoTrikotImageResource, context))
    }

    @Test
    fun fileStorageSavesReadsAndDeletesUnderItsDirectory() {
        val storage = AndroidFileStorage(folder.root.path + "/")
        val saved = mutableListOf<Boolean>()
        storage.saveFile("cache/config.json", "{}".toByteArray()).subscribe(CancellableManager()) { saved += it }

        val read = mutableListOf<ByteArray?>()
        storage.readFile("cache/config.json").subscribe(CancellableManager()) { read += it }

        assertEquals(listOf(true), saved)
        assertArrayEquals("{}".toByteArray(), read.single())
        assertTrue(File(folder.root, "cache/config.json").exists())

        val deleted = mutableListOf<Boolean>()
        storage.deleteFile("cache/config.json").subscribe(CancellableManager()) { deleted += it }
        assertEquals(listOf(true), deleted)
        assertTrue(!File(folder.root, "cache/config.json").exists())
    }

    @Test
    fun readingAMissingFileReportsTheError() {
        val errors = mutableListOf<Throwable>()
        AndroidFileStorage(folder.root.path + "/").readFile("absent.json")
            .subscribe(CancellableManager(), { }, { errors += it })

        assertEquals(1, errors.size)
    }
}
