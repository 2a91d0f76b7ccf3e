/*
 * Holds no topic state: every topic reads as disabled, and setPushTopicEnabled discards its call,
 * so enabling a topic still reads false afterwards.
 */
package com.zenvazo.grandpool.preview

import com.zenvazo.grandpool.pushnotification.GPPushNotificationManager

class GPPushNotificationManagerPreview : GPPushNotificationManager {
    override fun getPushTopicValue(alertTopic: String): Boolean {
        return false
    }

    override fun setPushTopicEnabled(alertTopic: String, enabled: Boolean) {
    }
}
