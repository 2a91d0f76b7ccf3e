/*
 * Answers synchronously, with a plain Boolean, whether push notifications are enabled.
 */
package com.evtara.media.sdk.repository

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PushNotificationsRepository {
    fun arePushNotificationsEnabled(): Boolean

}
