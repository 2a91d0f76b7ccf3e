package ca.zenvazo.lib.vidi.player

import ca.zenvazo.lib.vidi.player.utils.PlayerUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The player's quality: the quality the user picked is stored and read back by a new player, and
 * the play request's cap (PlayerUtil.maxQuality) overrides it while set.
 */
@RunWith(RobolectricTestRunner::class)
class VideoQualityTest {

    @After
    fun clearCap() {
        PlayerUtil.maxQuality = VideoQuality.Quality.NONE
    }

    @Test
    fun storedChoiceOutlivesThePlayerAndTheRequestCapOverridesIt() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(VideoQuality.DEFAULT, VideoQuality(VideoPlayerPreferences(context)).getQuality())

        VideoQuality(VideoPlayerPreferences(context)).setQuality(VideoQuality.Quality.DATA_SAVER)

        val next = VideoQuality(VideoPlayerPreferences(context))
        assertEquals(VideoQuality.Quality.DATA_SAVER, next.getQuality())
        assertEquals("0x11", next.bondQualityAsString())

        PlayerUtil.maxQuality = VideoQuality.Quality.GOOD
        assertEquals(VideoQuality.Quality.GOOD, next.getQuality())
    }

    @Test
    fun negativeRackDelayIsStoredAsMinusOneAndSkipBreaksAsASet() {
        val preferences = VideoPlayerPreferences(RuntimeEnvironment.getApplication())
        preferences.controlRackVisibilityDelay = -250
        preferences.enabledSkipBreaks = listOf("intro", "intro", "recap")
        assertEquals(-1L, preferences.controlRackVisibilityDelay)
        assertEquals(setOf("intro", "recap"), preferences.enabledSkipBreaks.toSet())
        assertEquals(2, preferences.enabledSkipBreaks.size)
    }
}
