package ca.talveno.mobile.android.common

import android.content.Context
import ca.zenvazo.jasper.JasperConfiguration
import com.russhwolf.settings.SharedPreferencesSettings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The video settings screen's captions switch, stored in the player's own user settings. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerRepositoryImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun captionsChoiceIsReadBackAfterEachChange() {
        // The player's settings store, as the player's configuration hands it over at start.
        JasperConfiguration.multiplatformSettings.compareAndSet(
            null,
            SharedPreferencesSettings(context.getSharedPreferences("jasper-test", Context.MODE_PRIVATE)),
        )
        val repository = VideoPlayerRepositoryImpl(
            context,
            SharedPreferencesSettings(context.getSharedPreferences("video-test", Context.MODE_PRIVATE)),
        )

        repository.isCaptioningEnabled = true
        assertTrue(repository.isCaptioningEnabled)

        repository.isCaptioningEnabled = false
        assertFalse(repository.isCaptioningEnabled)
    }
}
