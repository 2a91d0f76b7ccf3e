/*
 * A contract for a screen that can request a permission. It exposes its hosting activity, a
 * launcher that takes the permission string, and a callback that receives the resulting
 * PermissionState.
 */
package ca.talveno.mobile.android.players.common

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.evtara.media.sdk.PermissionState

interface PermissionAware {
    fun requireActivity(): AppCompatActivity
    val permissionResultLauncher: ActivityResultLauncher<String>
    fun onPermissionResult(permissionState: PermissionState)
}
