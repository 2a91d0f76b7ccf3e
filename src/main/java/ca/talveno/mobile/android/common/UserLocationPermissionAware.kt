/*
 * Exposes a launcher taking a string array, used for location permission requests.
 */
package ca.talveno.mobile.android.common

import androidx.activity.result.ActivityResultLauncher

interface UserLocationPermissionAware {
    val userLocationPermissionRequestLauncher: ActivityResultLauncher<Array<String>>
}
