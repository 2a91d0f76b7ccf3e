package ca.talveno.mobile.android.players.common

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.evtara.media.sdk.PermissionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The phone-state permission the live players ask for (to pause on calls): what the helper reports
 * from the system's answer and the denials it remembers.
 */
@RunWith(RobolectricTestRunner::class)
class TelephonyPermissionHelperTest {
    private val phoneState = "android.permission.READ_PHONE_STATE"

    private val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        it.setup()
    }.get()

    private val reported = mutableListOf<PermissionState>()
    private lateinit var helper: TelephonyPermissionHelper

    private val permissionAware = object : PermissionAware {
        override fun requireActivity(): AppCompatActivity = activity
        override val permissionResultLauncher: ActivityResultLauncher<String> =
            activity.activityResultRegistry.register("phone", ActivityResultContracts.RequestPermission()) {
                helper.onRequestPermissionResult(it)
            }
        override fun onPermissionResult(permissionState: PermissionState) {
            reported += permissionState
        }
    }

    init {
        helper = TelephonyPermissionHelper(permissionAware)
    }

    @Test
    fun aFirstDenialCanBeAskedAgainAndALaterOneWithoutRationaleIsFinal() {
        assertEquals(PermissionState.DENIED, helper.getPhonePermissionState())

        helper.requirePhoneState()
        assertArrayEquals(arrayOf(phoneState), shadowOf(activity).lastRequestedPermission.requestedPermissions)

        helper.onRequestPermissionResult(false)
        assertEquals(listOf(PermissionState.DENIED), reported)

        // Denied once and Android gives no rationale any more: the user said "don't ask again".
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(phoneState, false)
        helper.onRequestPermissionResult(false)
        assertEquals(listOf(PermissionState.DENIED, PermissionState.NEVER), reported)
        assertEquals(PermissionState.NEVER, helper.getPhonePermissionState())

        // While Android still shows a rationale, the stored denials don't make it final.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(phoneState, true)
        assertEquals(PermissionState.DENIED, helper.getPhonePermissionState())
    }

    @Test
    fun aPermissionGrantedInSettingsWinsOverStoredDenialsAndAsksNothing() {
        helper.onRequestPermissionResult(false)
        shadowOf(activity.application).grantPermissions(phoneState)
        reported.clear()

        assertEquals(PermissionState.GRANTED, helper.getPhonePermissionState())
        helper.requirePhoneState()
        assertEquals(listOf(PermissionState.GRANTED), reported)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }
}
