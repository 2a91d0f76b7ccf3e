package ca.talveno.mobile.android.location

import android.Manifest
import android.location.LocationManager
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AndroidLocationServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun answersAtOnceWithNoLocationWithoutPermissionOrWithLocationOff() {
        val service = AndroidLocationService(app)
        val answers = mutableListOf<Any?>()

        service.getUserCurrentLocation { answers.add(it) }
        assertFalse(service.isForegroundUserLocationPermissionGranted())
        assertEquals(listOf(null), answers)

        // The coarse permission alone counts; with the device's location off there is still none.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        assertTrue(service.isForegroundUserLocationPermissionGranted())
        service.getUserCurrentLocationResult { answers.add(it) }
        assertEquals(listOf(null, UserLocationRequestResult.NotAvailable), answers)
        assertNull(service.getUserCurrentLocationValue())
    }
}
