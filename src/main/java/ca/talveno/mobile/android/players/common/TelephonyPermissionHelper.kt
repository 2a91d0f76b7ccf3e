/*
 * Reports the READ_PHONE_STATE permission state to a PermissionAware host as GRANTED, DENIED or
 * NEVER. requirePhoneState either answers at once or launches the host's request launcher. The
 * launcher's result has to be passed into onRequestPermissionResult. A denial count kept in
 * preferences separates a permission that was never requested from a permanent refusal, because
 * the rationale check returns false in both cases.
 */
package ca.talveno.mobile.android.players.common

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ca.talveno.mobile.android.common.utility.PreferenceHelper
import com.evtara.media.sdk.PermissionState

class TelephonyPermissionHelper(private val permissionAware: PermissionAware) {

    private val deniedCount: Int
        get() = PreferenceHelper.getInstance(permissionAware.requireActivity())
            .getPreference(PHONE_STATE_PERMISSION_DENIED_COUNT_KEY, 0)

    private fun incrementDeniedCount() {
        val currentCount = deniedCount
        PreferenceHelper.getInstance(permissionAware.requireActivity())
            .setPreference(PHONE_STATE_PERMISSION_DENIED_COUNT_KEY, currentCount + 1)
    }

    private val isPhonePermissionGranted: Boolean
        get() = ContextCompat.checkSelfPermission(
            permissionAware.requireActivity(),
            READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * NEVER needs at least one recorded denial, because with a count of 0 a false rationale only
     * means the permission has not been asked yet.
     */
    private val isPermissionPermanentlyDenied: Boolean
        get() = deniedCount > 0 &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    permissionAware.requireActivity(),
                    READ_PHONE_STATE
                )

    fun getPhonePermissionState() = when {
        isPhonePermissionGranted -> PermissionState.GRANTED
        isPermissionPermanentlyDenied -> PermissionState.NEVER
        else -> PermissionState.DENIED
    }

    fun onRequestPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            permissionAware.onPermissionResult(PermissionState.GRANTED)
        } else {
            if (isPermissionPermanentlyDenied) {
                permissionAware.onPermissionResult(PermissionState.NEVER)
            } else {
                permissionAware.onPermissionResult(PermissionState.DENIED)
            }
            // The count goes up after the state is reported, so each denial is judged by the
            // earlier count. With a count of 0 the result is DENIED. A later denial with a count
            // of 1 and no rationale gives NEVER.
            incrementDeniedCount()
        }
    }

    fun requirePhoneState() {
        if (isPhonePermissionGranted) {
            permissionAware.onPermissionResult(PermissionState.GRANTED)
        } else {
            // Answers nothing directly here; the host reports back through
            // onRequestPermissionResult.
            permissionAware.permissionResultLauncher.launch(READ_PHONE_STATE)
        }
    }

    companion object {
        private const val PHONE_STATE_PERMISSION_DENIED_COUNT_KEY = "PHONE_STATE_PERMISSION_DENIED_COUNT_KEY"
        private const val READ_PHONE_STATE = "android.permission.READ_PHONE_STATE"
    }
}
