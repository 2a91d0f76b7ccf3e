package ca.talveno.mobile.android.players

import android.app.Activity
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import ca.talveno.mobile.android.shownText
import ca.talveno.mobile.android.waitFor
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What a player screen gets from a device that Robolectric leaves out, for the player screens' tests:
 * an activity's context is associated with its display (the Jasper player asks it for the display's
 * HDR formats), animations are off as on a device set up for tests (the pages' shimmer placeholders
 * would otherwise ask for frames for ever), and a crash of the app fails the test (Crashlytics, which
 * the start installs, ends the process when no handler comes after it).
 */
class PlayerScreenRule : ExternalResource() {
    private var crash: Throwable? = null
    private var handler: Thread.UncaughtExceptionHandler? = null

    override fun before() {
        System.setProperty(ACTIVITY_CONTEXTS, "true")
        handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> if (crash == null) crash = e }
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    /**
     * Answers what an immersive player asks before it plays, as a user does: its data-usage notice (OK), network access
     * (Continue), the phone-state permission (granted) and video on mobile networks (Allow).
     */
    fun answerNotices(player: Activity) {
        tap(player.window.decorView, "OK")
        tap(player.window.decorView, "Continue")
        val request = waitFor { shadowOf(player).lastRequestedPermission }
        shadowOf(player.application).grantPermissions(*request.requestedPermissions)
        player.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        tap(player.window.decorView, "Allow")
    }

    private fun tap(view: View, text: String) = waitFor { shownText(view, text) }.performClick()

    override fun after() {
        System.clearProperty(ACTIVITY_CONTEXTS)
        Thread.setDefaultUncaughtExceptionHandler(handler)
        crash?.let { throw AssertionError("the app crashed", it) }
    }

    private companion object {
        const val ACTIVITY_CONTEXTS = "robolectric.createActivityContexts"
    }
}
