package ca.zenvazo.jasper.common.cast

import android.os.Looper
import ca.zenvazo.jasper.cast.JasperClosedCaptionsState
import ca.zenvazo.jasper.cast.JasperDescribedVideoState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The player's cast service on a device with no cast receiver: no session, so nothing to show or control. */
@RunWith(RobolectricTestRunner::class)
class AndroidCastServiceTest {
    @Test
    fun withNoCastSessionTheTracksCaptionsAndDescribedVideoAreUnavailable() {
        val service = AndroidCastService(RuntimeEnvironment.getApplication())
        val cancellables = CancellableManager()
        val seen = mutableListOf<Any>()
        service.closedCaptionsState.subscribe(cancellables) { seen += it }
        service.describedVideoState.subscribe(cancellables) { seen += it }
        service.playerTracks.subscribe(cancellables) { seen.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        cancellables.cancel()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(JasperClosedCaptionsState.UNAVAILABLE, JasperDescribedVideoState.UNAVAILABLE, emptyList<Any>()), seen)
    }
}
