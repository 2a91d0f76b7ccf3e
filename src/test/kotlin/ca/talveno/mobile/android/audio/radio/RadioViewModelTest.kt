package ca.talveno.mobile.android.audio.radio

import android.os.Looper
import ca.talveno.mobile.android.waitFor
import com.evtara.media.sdk.model.configuration.radio.RadioStation
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The radio: a station's stream address is a playlist, which the radio view model reads for the
 * address it plays (the first line holding one); the station then becomes the current one. An
 * address that is no URL makes no station current.
 */
@RunWith(RobolectricTestRunner::class)
class RadioViewModelTest {
    private val server = MockWebServer().apply { start() }
    private val viewModel = RadioViewModel()

    @After
    fun stop() {
        server.shutdown()
    }

    @Test
    fun aSelectedStationPlaysTheStreamItsPlaylistNames() {
        server.enqueue(MockResponse().setBody("[playlist]\nNumberOfEntries=1\nFile1=http://stream.example/tsn1050.mp3\nTitle1=TSN 1050\n"))
        val station = PlayableRadioStation(RadioStation("TSN 1050", server.url("/tsn1050.pls").toString(), ""))

        viewModel.onRadioSelected(station)

        assertEquals(station, waitFor { viewModel.currentRadioStation.value })
        assertEquals("http://stream.example/tsn1050.mp3", station.resolvedUrl)
        assertEquals("/tsn1050.pls", server.takeRequest().path)
    }

    @Test
    fun aStationWhoseAddressIsNoUrlBecomesNoCurrentStation() {
        viewModel.onRadioSelected(PlayableRadioStation(RadioStation("TSN 690", "tsn690.pls", "")))

        assertNull(currentStation(timeoutMs = 500))
    }

    /** The current station once the view model posted it (null if it posts none in [timeoutMs]). */
    private fun currentStation(timeoutMs: Long): PlayableRadioStation? {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.currentRadioStation.value?.let { return it }
            Thread.sleep(10)
        }
        return null
    }
}
