/*
 * Decides once, at construction, whether this app may enter picture-in-picture, and exposes that
 * along with a separate active flag as behavior subjects that both start false. Availability is
 * not checked again after init. The active flag changes only when setIsPictureInPictureActive is
 * called.
 */
package ca.zenvazo.jasper.common.managers

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

@OptIn(UnstableApi::class)
internal class AndroidPictureInPictureManager(context: Context) {
    private val pictureInPictureActive: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    private val pictureInPictureAvailable: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    val isPictureInPictureActive: BehaviorSubject<Boolean>
        get() = pictureInPictureActive

    val isPictureInPictureAvailable: BehaviorSubject<Boolean>
        get() = pictureInPictureAvailable

    init {
        // Availability requires both the device feature and an app-op result of MODE_ALLOWED for
        // this app's uid and package. A missing AppOpsManager or any other mode gives false.
        val isPictureInPictureAvailable = if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            val appPackageName = context.applicationContext.packageName
            val appOpsManager: AppOpsManager? = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appOpsManager != null && appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), appPackageName) == AppOpsManager.MODE_ALLOWED
            } else {
                appOpsManager != null && appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), appPackageName) == AppOpsManager.MODE_ALLOWED
            }
        } else {
            false
        }
        // Replaces the initial false, so subscribers receive the computed result.
        pictureInPictureAvailable.value = isPictureInPictureAvailable
    }

    fun setIsPictureInPictureActive(isActive: Boolean) {
        pictureInPictureActive.value = isActive
    }
}
