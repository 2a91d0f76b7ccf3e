package ca.talveno.mobile.android.notifications.localnotification

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import ca.talveno.mobile.android.main.activity.MainActivity
import com.evtara.media.sdk.model.localnotifications.LocalNotification
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A local notification the SDK schedules with exact alarms: the alarm is set for the notification's
 * time, and when it fires the receiver shows the notification, opening the main screen on its deep link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmManagerNotificationSchedulerTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun scheduledNotificationIsShownWhenItsAlarmFires() {
        val fireAt = System.currentTimeMillis() + 15 * 60_000L
        val notification = LocalNotification.Event(
            identifier = "event-42",
            body = "Puck drop in 15 minutes",
            title = "Toronto at Montreal",
            fireAtUnixMillis = fireAt,
            deeplink = "tsn://event/42",
            eventId = "42",
            attachmentUrls = emptyList(),
        )

        runBlocking { AlarmManagerNotificationScheduler(context).scheduleNotifications(listOf(notification)) }

        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(fireAt, alarm.triggerAtMs)
        assertTrue(alarm.isAllowWhileIdle)

        AlarmReceiver().onReceive(context, shadowOf(alarm.operation).savedIntent)

        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Toronto at Montreal", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Puck drop in 15 minutes", shown.extras.getString(Notification.EXTRA_TEXT))
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        assertEquals("tsn://event/42", opens.dataString)
    }
}
