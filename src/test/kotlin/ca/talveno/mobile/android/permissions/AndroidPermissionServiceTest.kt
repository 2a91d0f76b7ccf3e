package ca.talveno.mobile.android.permissions

import android.Manifest
import android.app.AlarmManager
import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.permission.PermissionType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class AndroidPermissionServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val service = AndroidPermissionService(app)

    private fun state(type: PermissionType) = service.permissionState(type).value

    @Test
    fun refreshReadsTheSystemsPermissions() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)

        // Not granted and no screen to ask from: nothing says the user declined, so it is unknown.
        service.refreshPermissions()
        assertEquals(PermissionState.UNKNOWN, state(PermissionType.LOCATION))
        assertEquals(PermissionState.UNKNOWN, state(PermissionType.NOTIFICATIONS))
        assertEquals(PermissionState.DENIED, state(PermissionType.SCHEDULE_EXACT_ALARM))

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        service.refreshPermissions()
        assertEquals(PermissionState.GRANTED, state(PermissionType.LOCATION))
        assertEquals(PermissionState.GRANTED, state(PermissionType.NOTIFICATIONS))
        assertEquals(PermissionState.GRANTED, state(PermissionType.SCHEDULE_EXACT_ALARM))
    }
}
