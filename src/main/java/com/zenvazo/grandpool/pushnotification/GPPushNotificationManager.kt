/*
 * Contract for turning a push topic on or off and reading back whether it is on.
 */
package com.zenvazo.grandpool.pushnotification

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPPushNotificationManager {

    fun setPushTopicEnabled(alertTopic: String, enabled: Boolean)
    fun getPushTopicValue(alertTopic: String): Boolean
}
