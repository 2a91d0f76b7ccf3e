package ca.talveno.mobile.android.notifications

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.waitFor
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SportsAppFirebaseMessagingServiceTest {
    /** The service the manifest names for Firebase's push messages, as Firebase delivers them. */
    private val service = RuntimeEnvironment.getApplication().let { app ->
        val name = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)!!.serviceInfo.name
        Robolectric.setupService(Class.forName(name).asSubclass(SportsAppFirebaseMessagingService::class.java))
    }
    private val notifications = shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun push(vararg pairs: Pair<String, String>) =
        RemoteMessage(Bundle().apply { pairs.forEach { (key, value) -> putString(key, value) } })

    /** Braze posts from its own coroutine: waits for the notification to appear. */
    private fun awaitNotifications(count: Int) {
        waitFor { notifications.allNotifications.takeIf { it.size >= count } }
    }

    @Test
    fun brazePushIsShownAndOtherPushesAreLeftToAirship() {
        service.onMessageReceived(push("from" to "sender", "title" to "Not ours"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notifications.allNotifications.isEmpty())

        service.onMessageReceived(push("_ab" to "true", "t" to "Final score", "a" to "The game is over"))
        awaitNotifications(1)
        assertEquals(1, notifications.allNotifications.size)
        val shown = notifications.allNotifications.single().extras
        assertEquals("Final score", shown.getCharSequence("android.title").toString())
        assertEquals("The game is over", shown.getCharSequence("android.text").toString())
        // Its small icon, which a device requires, is the app's: Braze takes the application's icon.
        assertEquals(R.mipmap.ic_launcher, notifications.allNotifications.single().smallIcon?.resId)
    }

    @Test
    fun aBrazePushsTapOpensBrazesTrampolineAndItsDismissalReachesBrazesPushReceiver() {
        val app = RuntimeEnvironment.getApplication()
        service.onMessageReceived(push("_ab" to "true", "t" to "Final score", "a" to "The game is over"))
        awaitNotifications(1)
        val shown = notifications.allNotifications.single()

        // The tap opens an activity the manifest declares (Braze's trampoline, which hands the tap to Braze's push handling).
        val tap = shadowOf(shown.contentIntent).savedIntent
        val trampoline = app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name
        assertEquals(tap.component?.className, trampoline)
        Robolectric.buildActivity(Class.forName(trampoline).asSubclass(Activity::class.java), tap).setup()
        // A dismissal goes to a receiver the manifest declares (Braze's push receiver).
        val dismissal = shadowOf(shown.deleteIntent).savedIntent
        assertEquals(dismissal.component?.className, app.packageManager.queryBroadcastReceivers(dismissal, 0).single().activityInfo.name)
    }
}
