/*
 * Reports whether the user allows notifications for this app, through one
 * NotificationManagerCompat built from the given context at construction and reused on every call.
 */
package ca.talveno.mobile.android.common

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.evtara.media.sdk.datasource.PushNotificationsDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AndroidPushNotificationsDataSource(context: Context) : PushNotificationsDataSource {

    private val notificationManager = NotificationManagerCompat.from(context)

    override fun arePushNotificationsEnabled(): Boolean {
        return notificationManager.areNotificationsEnabled()
    }
}
