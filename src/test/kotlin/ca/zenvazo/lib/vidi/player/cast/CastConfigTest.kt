package ca.zenvazo.lib.vidi.player.cast

import android.os.Bundle
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences
import ca.zenvazo.lib.vidi.player.VideoQuality
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.utils.Language
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The configuration the Vidi player sends a cast receiver: the user's player preferences, the
 * video's languages, and the auth params of its extras (AIS only with both ai and az, user
 * management only with a jwt).
 */
@RunWith(RobolectricTestRunner::class)
class CastConfigTest {

    /** A video whose languages are French content with English playback, carrying these extras. */
    private fun video(extras: Bundle): VideoMetadata =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VideoMetadata::class.java)) { _, method, _ ->
            when (method.name) {
                "getExtras" -> extras
                "getContentLanguage" -> Language.FR
                "getPlaybackLanguage" -> Language.EN
                else -> null
            }
        } as VideoMetadata

    @Test
    fun receiverGetsPreferencesLanguagesAndAuth() {
        val context = RuntimeEnvironment.getApplication()
        val preferences = VideoPlayerPreferences(context).apply {
            isUpNextEnabled = true
            videoQuality = VideoQuality.Quality.DATA_SAVER.bondQuality
            enabledSkipBreaks = listOf("intro")
        }
        val extras = Bundle().apply {
            putString("ai", "identity")
            putString("az", "authz")
            putString("jwt", "token")
            putString("destination", "dest")
        }

        val json = CastConfig.getCastConfig(context, "config/path", video(extras), preferences, false).asJson()

        assertEquals("config/path", json.getString("config"))
        assertEquals("android_mobile", json.getString("senderType"))
        assertEquals("fr", json.getJSONObject("language").getString("ui"))
        assertEquals("en", json.getJSONObject("language").getString("playback"))
        val features = json.getJSONObject("features")
        assertEquals(true, features.getBoolean("enableUpnext"))
        assertEquals("good", features.getString("quality"))
        assertEquals("intro", features.getJSONObject("skipBreaks").getJSONArray("enable").getString(0))
        assertEquals("identity", json.getJSONObject("ais").getString("aisIdentity"))
        assertEquals("token", json.getJSONObject("userManagement").getString("jwt"))
        assertEquals("dest", json.getString("destinationCode"))

        val withoutAuthz = CastConfig.getCastConfig(
            context, "config/path", video(Bundle().apply { putString("ai", "identity") }), preferences, true
        ).asJson()
        assertFalse(withoutAuthz.has("ais"))
        assertFalse(withoutAuthz.has("userManagement"))
        assertEquals("playback data saver", withoutAuthz.getJSONObject("features").getString("quality"))
    }
}
