/*
 * Decides whether picture-in-picture may start and then starts it for an activity. Entry is
 * allowed only when the device has the PiP feature, the picture-in-picture app-op is allowed for
 * this app's uid, and a process-wide flag set through setPictureInPictureEnabled is on.
 * startPictureInPicture asks for a 16:9 window and returns false when any of these checks fails or
 * the platform throws IllegalStateException. Callers forward PiP mode changes so that the listener
 * is attached to the player view while in PiP and detached on exit.
 */
package ca.talveno.mobile.android.players.regular

import android.app.Activity
import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Process
import android.util.Rational

import androidx.core.content.ContextCompat

import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
object PictureInPictureHelper {

    const val ACTION_SECOND_PLAYER_STARTED = "destroyPictureInPictureActivity"

    /**
     * Returns true only when the op mode equals MODE_ALLOWED. A missing AppOpsManager gives a null
     * mode and so false. API 29 and later use unsafeCheckOpNoThrow, and earlier versions use the
     * deprecated checkOpNoThrow. The local named packageManager holds the package name string that
     * both checks take.
     */
    private fun isPictureInPictureAppOpAllowed(context: Context): Boolean {
        val packageManager = context.applicationContext.packageName
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ops?.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                Process.myUid(),
                packageManager
            )
        } else {
            @Suppress("DEPRECATION")
            ops?.checkOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                Process.myUid(),
                packageManager
            )
        }
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * Because this is an object, the flag is shared by every caller in the process. It starts as
     * true and is read again on each start attempt.
     */
    private var pictureInPictureEnabled = true
    private fun canEnterPictureInPicture(context: Context): Boolean {
        return context.packageManager
            .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                && isPictureInPictureAppOpAllowed(context)
                && pictureInPictureEnabled
    }

    /**
     * The same listener instance is both the source of the player view and the listener being
     * added or removed. If playerView() returns null, the call does nothing. As a result, the
     * listener reacts to player state only while the activity is in PiP.
     */
    fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        pictureInPicturePlayerEventListener: PictureInPicturePlayerEventListener
    ) {
        if (isInPictureInPictureMode) {
            pictureInPicturePlayerEventListener.playerView()?.addPlayerEventListener(
                pictureInPicturePlayerEventListener
            )
        } else {
            pictureInPicturePlayerEventListener.playerView()?.removePlayerEventListener(
                pictureInPicturePlayerEventListener
            )
        }
    }

    fun registerPipBroadcastReceiver(
        context: Context,
        broadcastReceiver: BroadcastReceiver,
        intentFilter: IntentFilter
    ): Intent? {
        // RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver. The result is the
        // first matching sticky intent, or null.
        return ContextCompat.registerReceiver(context,
            broadcastReceiver,
            intentFilter,
            ContextCompat.RECEIVER_EXPORTED)
    }

    fun setPictureInPictureActions(
        activity: Activity,
        remoteActions: List<RemoteAction>
    ){
        // Any Throwable from applying the actions is logged under the "PIP" tag and is not
        // rethrown. On failure the previous actions stay in place.
        try {
            activity.setPictureInPictureParams(
                PictureInPictureParams.Builder()
                    .setActions(remoteActions.toMutableList())
                    .build()
            )
        } catch (throwable: Throwable) {
            LogInstrumentation.e("PIP", throwable.message, throwable)
        }
    }

    fun setPictureInPictureEnabled(pictureInPictureEnabled: Boolean) {
        this.pictureInPictureEnabled = pictureInPictureEnabled
    }

    /**
     * A null sourceRectHint leaves the hint unset. The aspect ratio is always fixed at 16:9
     * whatever the content is.
     */
    fun startPictureInPicture(activity: Activity, sourceRectHint: Rect? = null): Boolean {
        if (!canEnterPictureInPicture(activity)) {
            return false;
        }
        try {
            return  activity.enterPictureInPictureMode(
                PictureInPictureParams.Builder()
                    .setSourceRectHint(sourceRectHint)
                    .setAspectRatio(Rational(16, 9))
                    .build()
            )
        } catch (exception: IllegalStateException) {
            // Only IllegalStateException is caught here. It is logged and then falls through to
            // return false, while other exceptions propagate to the caller.
            JasperLogger.getInstance().e(
                "PIP",
                "An error occurred while trying to start PiP, this error often happens on Samsung devices while an accessibility service that provides spoken feedback is active."
            )
        }
        return false;
    }
}
