/*
 * A GPPushNotificationManager that discards topic changes and returns false for every topic.
 */
package com.zenvazo.grandpool.usecase.mock

import com.zenvazo.grandpool.pushnotification.GPPushNotificationManager

class GPPushNotificationManagerMock : GPPushNotificationManager {
    override fun setPushTopicEnabled(alertTopic: String, enabled: Boolean) {}

    override fun getPushTopicValue(alertTopic: String): Boolean = false
}
