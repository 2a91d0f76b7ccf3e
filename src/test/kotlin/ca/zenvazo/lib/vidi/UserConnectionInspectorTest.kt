package ca.zenvazo.lib.vidi

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import ca.zenvazo.lib.ui.messaging.SimpleDialogMessage
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.VideoStreamMessaging
import ca.zenvazo.lib.vidi.util.ConnectionMonitor
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The player's connection rules, on the network the device reports: Wi-Fi-only playback on a
 * mobile network pauses and asks to go to the settings; with cellular allowed a mobile network
 * warns once (another message when Wi-Fi was lost while playing).
 */
@RunWith(RobolectricTestRunner::class)
class UserConnectionInspectorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val messaging = VideoStreamMessaging(
        mapOf(
            "ERM-20" to mapOf("en" to "Wi-Fi only"),
            "ERM-51" to mapOf("en" to "On mobile data"),
            "ERM-19" to mapOf("en" to "Wi-Fi lost"),
        )
    )

    private class Events : UserConnectionInspector.ConnectionListener {
        val shown = mutableListOf<SimpleDialogMessage>()
        var paused = 0
        var cleared = 0
        override fun onErrorDialog(dialogMessage: SimpleDialogMessage, language: Language) { shown += dialogMessage }
        override fun onPause() { paused++ }
        override fun onClearError() { cleared++ }
    }

    private fun onNetwork(transport: Int) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(transport)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun metadata(): VideoMetadata = Proxy.newProxyInstance(
        VideoMetadata::class.java.classLoader, arrayOf(VideoMetadata::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getContentLanguage" -> Language.EN
            "getExtras" -> Bundle().apply { putBoolean("show_cellular_stream_msg", true) }
            else -> null
        }
    } as VideoMetadata

    private fun inspector(cellularAllowed: Boolean): Pair<UserConnectionInspector, Events> {
        val preferences = VideoPlayerPreferences(context).apply { isCellularAllowed = cellularAllowed }
        val events = Events()
        val inspector = UserConnectionInspector(metadata(), preferences, ConnectionMonitor(context), messaging)
        inspector.listener = events
        return inspector to events
    }

    @Test
    fun wifiOnlyPlaybackOnMobileDataPausesAndAsksForTheSettings() {
        onNetwork(NetworkCapabilities.TRANSPORT_CELLULAR)
        val (inspector, events) = inspector(cellularAllowed = false)

        assertTrue(inspector.checkConnectionError())
        assertEquals(1, events.paused)
        assertEquals("Wi-Fi only", events.shown.single().message)
        assertEquals(R.string.bml_player_go_to_settings, events.shown.single().positiveResId)

        onNetwork(NetworkCapabilities.TRANSPORT_WIFI)
        assertFalse(inspector.checkConnectionError())
        assertEquals(1, events.cleared)
    }

    @Test
    fun mobileDataWarnsAndNamesALostWifiOnANetworkChange() {
        onNetwork(NetworkCapabilities.TRANSPORT_WIFI)
        val (inspector, events) = inspector(cellularAllowed = true)
        assertFalse(inspector.checkConnectionError())

        onNetwork(NetworkCapabilities.TRANSPORT_CELLULAR)
        assertTrue(inspector.checkConnectionError())
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivity.activeNetwork!!, connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!)
        }
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("On mobile data", "Wi-Fi lost"), events.shown.map { it.message })
        assertEquals(R.string.bml_player_continue_watching, events.shown.last().positiveResId)
    }
}
