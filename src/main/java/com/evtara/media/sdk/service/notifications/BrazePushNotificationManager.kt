/*
 * Declares the push-notification operations: switch user, upload a tag set, toggle push, and wipe
 * stored data.
 */
package com.evtara.media.sdk.service.notifications

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BrazePushNotificationManager {
    fun changeUser(userId: String)
    fun sendTags(tags: Set<String>)
    fun setPushEnabled(enabled: Boolean)
    fun wipeData()
}
